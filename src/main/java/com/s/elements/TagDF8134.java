package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8134 extends DataElement {
    public TagDF8134(TlvData value) { super(0xDF8134, value); }
}
