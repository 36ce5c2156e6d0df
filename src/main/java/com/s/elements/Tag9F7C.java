package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F7C extends DataElement {
    public Tag9F7C(TlvData value) { super(0x9F7C, value); }
}
