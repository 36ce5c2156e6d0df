package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag5F2A extends DataElement {
    public Tag5F2A(TlvData value) { super(0x5F2A, value); }
}
