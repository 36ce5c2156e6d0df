package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF811B extends DataElement {
    public TagDF811B(TlvData value) { super(0xDF811B, value); }
}
