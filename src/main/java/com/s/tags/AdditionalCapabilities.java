package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** Additional Terminal Capabilities (tag 9F40): the transaction types the terminal can do. */
public class AdditionalCapabilities extends DataElement {
    public AdditionalCapabilities(TlvData value) {
        super(0x9F40, value);
    }

    /** Byte 1, b8: cash. */
    public boolean supportsCash() {
        return bit(0, 0x80);
    }
}
