package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF812B extends DataElement {
    public TagDF812B(TlvData value) { super(0xDF812B, value); }
}
