package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F40 extends DataElement {
    public Tag9F40(TlvData value) { super(0x9F40, value); }
}
