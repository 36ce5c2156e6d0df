package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F33 extends DataElement {
    public Tag9F33(TlvData value) { super(0x9F33, value); }
}
