package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF810E extends DataElement {
    public TagDF810E(TlvData value) { super(0xDF810E, value); }
}
