package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF812A extends DataElement {
    public TagDF812A(TlvData value) { super(0xDF812A, value); }
}
