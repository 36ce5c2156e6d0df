package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F53 extends DataElement {
    public Tag9F53(TlvData value) { super(0x9F53, value); }
}
