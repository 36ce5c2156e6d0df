package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF810B extends DataElement {
    public TagDF810B(TlvData value) { super(0xDF810B, value); }
}
