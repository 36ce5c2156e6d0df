package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F02 extends DataElement {
    public Tag9F02(TlvData value) { super(0x9F02, value); }
}
