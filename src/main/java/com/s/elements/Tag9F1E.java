package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F1E extends DataElement {
    public Tag9F1E(TlvData value) { super(0x9F1E, value); }
}
