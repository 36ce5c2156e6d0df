package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** The kernel configuration (tag DF811B). */
public class ReaderSettings extends DataElement {
    public ReaderSettings(byte[] value) {
        super(0xDF811B, new TlvData(value));
    }

    /** Bit 5: the kernel supports the relay resistance protocol. */
    public boolean isEnabled() {
        return bit(0, 0x10);
    }
}
