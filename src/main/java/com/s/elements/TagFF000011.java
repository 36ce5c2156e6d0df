package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000011 extends DataElement {
    public TagFF000011(TlvData value) { super(0xFF000011, value); }
}
