package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF63 extends DataElement {
    public TagDF63(TlvData value) { super(0xDF63, value); }
}
