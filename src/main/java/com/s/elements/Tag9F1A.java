package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F1A extends DataElement {
    public Tag9F1A(TlvData value) { super(0x9F1A, value); }
}
