package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF8105 extends DataElement {
    public TagFF8105(TlvData value) { super(0xFF8105, value); }
}
