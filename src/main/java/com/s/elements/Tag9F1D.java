package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F1D extends DataElement {
    public Tag9F1D(TlvData value) { super(0x9F1D, value); }
}
