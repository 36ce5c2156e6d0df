package com.s.tags;

import com.billing.plans.Tag;
import com.s.bytes.ByteString;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * Tag 57 as the card data check reports on it once CDA was performed: the key index tag's value,
 * the account number, the data storage key index, allocation strategy and the most CA key
 * numbers. The last report is kept.
 */
public class FlowReport extends DataElement {
    private ByteString keyIndex;
    private ByteString accountNumber;
    private int globalKeyIndex;
    private int allocationStrategy;
    private int maxCaKeyNumbers;

    public FlowReport(TlvData value, Tag next) {
        super(0x57, value, next);
    }

    public void report(ByteString keyIndex, ByteString accountNumber, int globalKeyIndex,
            int allocationStrategy, int maxCaKeyNumbers) {
        this.keyIndex = keyIndex;
        this.accountNumber = accountNumber;
        this.globalKeyIndex = globalKeyIndex;
        this.allocationStrategy = allocationStrategy;
        this.maxCaKeyNumbers = maxCaKeyNumbers;
    }

    public int getGlobalKeyIndex() {
        return globalKeyIndex;
    }

    public int getAllocationStrategy() {
        return allocationStrategy;
    }

    public int getMaxCaKeyNumbers() {
        return maxCaKeyNumbers;
    }
}
