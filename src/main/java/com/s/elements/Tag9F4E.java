package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F4E extends DataElement {
    public Tag9F4E(TlvData value) { super(0x9F4E, value); }
}
