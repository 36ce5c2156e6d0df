package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8124 extends DataElement {
    public TagDF8124(TlvData value) { super(0xDF8124, value); }
}
