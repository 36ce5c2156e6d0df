package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F03 extends DataElement {
    public Tag9F03(TlvData value) { super(0x9F03, value); }
}
