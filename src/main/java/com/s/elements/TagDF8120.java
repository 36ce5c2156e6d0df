package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8120 extends DataElement {
    public TagDF8120(TlvData value) { super(0xDF8120, value); }
}
