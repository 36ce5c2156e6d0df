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

    /**
     * Bits 8-7 from the CVM result (byte 3 of the CVM results): a failed CVM (01) asks for an AAC
     * (00), any other result for an ARQC (10), so the issuer decides online.
     */
    public void setValue(int cvmResult) {
        write((byte) ((first() & 0x3F) | (cvmResult == 0x01 ? 0x00 : 0x80)));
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
