package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000013 extends DataElement {
    public TagFF000013(TlvData value) { super(0xFF000013, value); }
}
