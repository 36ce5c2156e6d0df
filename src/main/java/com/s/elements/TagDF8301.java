package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8301 extends DataElement {
    public TagDF8301(TlvData value) { super(0xDF8301, value); }
}
