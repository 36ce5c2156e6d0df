package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF00000F extends DataElement {
    public TagFF00000F(TlvData value) { super(0xFF00000F, value); }
}
