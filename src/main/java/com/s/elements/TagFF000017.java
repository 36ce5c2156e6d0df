package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000017 extends DataElement {
    public TagFF000017(TlvData value) { super(0xFF000017, value); }
}
