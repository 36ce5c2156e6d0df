package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9C extends DataElement {
    public Tag9C(TlvData value) { super(0x9C, value); }
}
