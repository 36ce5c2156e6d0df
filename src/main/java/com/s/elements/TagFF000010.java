package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000010 extends DataElement {
    public TagFF000010(TlvData value) { super(0xFF000010, value); }
}
