package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8137 extends DataElement {
    public TagDF8137(TlvData value) { super(0xDF8137, value); }
}
