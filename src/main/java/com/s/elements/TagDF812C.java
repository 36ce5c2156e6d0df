package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF812C extends DataElement {
    public TagDF812C(TlvData value) { super(0xDF812C, value); }
}
