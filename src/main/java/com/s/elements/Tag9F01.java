package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F01 extends DataElement {
    public Tag9F01(TlvData value) { super(0x9F01, value); }
}
