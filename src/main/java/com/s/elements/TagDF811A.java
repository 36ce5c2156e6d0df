package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF811A extends DataElement {
    public TagDF811A(TlvData value) { super(0xDF811A, value); }
}
