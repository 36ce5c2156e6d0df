package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F5C extends DataElement {
    public Tag9F5C(TlvData value) { super(0x9F5C, value); }
}
