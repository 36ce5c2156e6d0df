package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F16 extends DataElement {
    public Tag9F16(TlvData value) { super(0x9F16, value); }
}
