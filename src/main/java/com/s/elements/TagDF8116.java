package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8116 extends DataElement {
    public TagDF8116(TlvData value) { super(0xDF8116, value); }
}
