package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag5F36 extends DataElement {
    public Tag5F36(TlvData value) { super(0x5F36, value); }
}
