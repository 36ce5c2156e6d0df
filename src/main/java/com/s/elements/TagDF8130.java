package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8130 extends DataElement {
    public TagDF8130(TlvData value) { super(0xDF8130, value); }
}
