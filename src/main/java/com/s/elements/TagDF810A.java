package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF810A extends DataElement {
    public TagDF810A(TlvData value) { super(0xDF810A, value); }
}
