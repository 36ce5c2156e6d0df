package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF8104 extends DataElement {
    public TagFF8104(TlvData value) { super(0xFF8104, value); }
}
