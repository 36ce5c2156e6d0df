package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000014 extends DataElement {
    public TagFF000014(TlvData value) { super(0xFF000014, value); }
}
