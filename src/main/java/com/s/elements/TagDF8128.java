package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8128 extends DataElement {
    public TagDF8128(TlvData value) { super(0xDF8128, value); }
}
