package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF00000C extends DataElement {
    public TagFF00000C(TlvData value) { super(0xFF00000C, value); }
}
