package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F6D extends DataElement {
    public Tag9F6D(TlvData value) { super(0x9F6D, value); }
}
