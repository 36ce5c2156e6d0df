package com.s.tags;

import com.billing.plans.Tag;
import com.s.bytes.ByteString;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * Tag 57 as the card data check reports on it once CDA was performed: the key index tag's value,
 * the account number, the data storage key index, allocation strategy and the most CA key
 * numbers.
 */
public class FlowReport extends DataElement {
    public FlowReport(TlvData value, Tag next) {
        super(0x57, value, next);
    }

    /** The check's report; nothing of the kernel reads it back, so nothing is kept. */
    public void report(ByteString keyIndex, ByteString accountNumber, int globalKeyIndex,
            int allocationStrategy, int maxCaKeyNumbers) {
    }
}
