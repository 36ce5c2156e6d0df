package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF812D extends DataElement {
    public TagDF812D(TlvData value) { super(0xDF812D, value); }
}
