package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF811F extends DataElement {
    public TagDF811F(TlvData value) { super(0xDF811F, value); }
}
