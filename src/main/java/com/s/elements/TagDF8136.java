package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8136 extends DataElement {
    public TagDF8136(TlvData value) { super(0xDF8136, value); }
}
