package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F6A extends DataElement {
    public Tag9F6A(TlvData value) { super(0x9F6A, value); }
}
