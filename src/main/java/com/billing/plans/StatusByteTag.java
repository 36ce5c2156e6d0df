package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * Reference Control Parameter (tag DF8114), the P1 of GENERATE AC (EMV Book 3 table 12): bits
 * 8-7 the type of cryptogram asked for (00 AAC, 01 TC, 10 ARQC, 11 RFU), bit 5 CDA requested.
 */
public class StatusByteTag extends DataElement {
    public StatusByteTag(TlvData value) {
        super(0xDF8114, value);
    }

    /** The kernel has set the parameter. */
    public boolean isPresent() {
        return getPayload().length() > 0;
    }

    /** The value given (GenerateAcStep's CVM result) written as is, bit 5 (CDA) kept. */
    public void setValue(int value) {
        write((byte) ((first() & 0x10) | value));
    }

    /** Bit 5: CDA signature requested. */
    public void setConfirmed(boolean confirmed) {
        write((byte) (confirmed ? first() | 0x10 : first() & ~0x10));
    }

    private int first() {
        byte[] value = getPayload().toByteArray();
        return value.length == 0 ? 0 : value[0];
    }

    private void write(byte parameter) {
        setPayload(new TlvData(new byte[] {parameter}));
    }

    /** Bits 8-7 are 11, which names no cryptogram type. */
    public boolean hasError() {
        return bit(0, 0x80) && bit(0, 0x40);
    }
}
