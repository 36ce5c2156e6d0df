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

    /** Bits 8-7 are 11, which names no cryptogram type. */
    public boolean hasError() {
        return bit(0, 0x80) && bit(0, 0x40);
    }
}
