package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000001 extends DataElement {
    public TagFF000001(TlvData value) { super(0xFF000001, value); }
}
