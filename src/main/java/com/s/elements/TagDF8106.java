package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8106 extends DataElement {
    public TagDF8106(TlvData value) { super(0xDF8106, value); }
}
