package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000018 extends DataElement {
    public TagFF000018(TlvData value) { super(0xFF000018, value); }
}
