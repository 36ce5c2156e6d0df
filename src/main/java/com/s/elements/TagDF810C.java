package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF810C extends DataElement {
    public TagDF810C(TlvData value) { super(0xDF810C, value); }
}
