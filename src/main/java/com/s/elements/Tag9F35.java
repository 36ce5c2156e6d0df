package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F35 extends DataElement {
    public Tag9F35(TlvData value) { super(0x9F35, value); }
}
