package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF811E extends DataElement {
    public TagDF811E(TlvData value) { super(0xDF811E, value); }
}
