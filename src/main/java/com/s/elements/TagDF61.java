package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF61 extends DataElement {
    public TagDF61(TlvData value) { super(0xDF61, value); }
}
