package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF8102 extends DataElement {
    public TagFF8102(TlvData value) { super(0xFF8102, value); }
}
