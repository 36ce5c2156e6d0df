package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** The kernel's flag (tag FF000013) asking for the status byte to be checked: byte 1 b1. */
public class StatusCheckTag extends DataElement {
    public StatusCheckTag(TlvData value) {
        super(0xFF000013, value);
    }

    public boolean isRequested() {
        return bit(0, 0x01);
    }
}
