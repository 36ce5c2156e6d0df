package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF00000D extends DataElement {
    public TagFF00000D(TlvData value) { super(0xFF00000D, value); }
}
