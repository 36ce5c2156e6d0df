package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F21 extends DataElement {
    public Tag9F21(TlvData value) { super(0x9F21, value); }
}
