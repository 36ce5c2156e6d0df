package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9A extends DataElement {
    public Tag9A(TlvData value) { super(0x9A, value); }
}
