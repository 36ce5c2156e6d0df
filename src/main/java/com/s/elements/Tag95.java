package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag95 extends DataElement {
    public Tag95(TlvData value) { super(0x95, value); }
}
