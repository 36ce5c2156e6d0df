package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8108 extends DataElement {
    public TagDF8108(TlvData value) { super(0xDF8108, value); }
}
