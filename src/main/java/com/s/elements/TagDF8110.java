package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8110 extends DataElement {
    public TagDF8110(TlvData value) { super(0xDF8110, value); }
}
