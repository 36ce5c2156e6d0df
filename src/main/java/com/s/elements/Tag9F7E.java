package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F7E extends DataElement {
    public Tag9F7E(TlvData value) { super(0x9F7E, value); }
}
