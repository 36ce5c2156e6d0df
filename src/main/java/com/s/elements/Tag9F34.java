package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F34 extends DataElement {
    public Tag9F34(TlvData value) { super(0x9F34, value); }
}
