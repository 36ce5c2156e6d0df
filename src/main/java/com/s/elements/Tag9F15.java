package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F15 extends DataElement {
    public Tag9F15(TlvData value) { super(0x9F15, value); }
}
