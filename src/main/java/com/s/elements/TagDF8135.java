package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8135 extends DataElement {
    public TagDF8135(TlvData value) { super(0xDF8135, value); }
}
