package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF810F extends DataElement {
    public TagDF810F(TlvData value) { super(0xDF810F, value); }
}
