package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8111 extends DataElement {
    public TagDF8111(TlvData value) { super(0xDF8111, value); }
}
