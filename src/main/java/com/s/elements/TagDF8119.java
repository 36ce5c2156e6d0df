package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8119 extends DataElement {
    public TagDF8119(TlvData value) { super(0xDF8119, value); }
}
