package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF8106 extends DataElement {
    public TagFF8106(TlvData value) { super(0xFF8106, value); }
}
