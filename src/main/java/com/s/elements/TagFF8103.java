package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF8103 extends DataElement {
    public TagFF8103(TlvData value) { super(0xFF8103, value); }
}
