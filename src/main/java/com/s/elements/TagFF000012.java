package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000012 extends DataElement {
    public TagFF000012(TlvData value) { super(0xFF000012, value); }
}
