package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000015 extends DataElement {
    public TagFF000015(TlvData value) { super(0xFF000015, value); }
}
