package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000002 extends DataElement {
    public TagFF000002(TlvData value) { super(0xFF000002, value); }
}
