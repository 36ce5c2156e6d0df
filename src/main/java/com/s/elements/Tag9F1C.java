package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F1C extends DataElement {
    public Tag9F1C(TlvData value) { super(0x9F1C, value); }
}
