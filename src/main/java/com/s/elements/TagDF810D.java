package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF810D extends DataElement {
    public TagDF810D(TlvData value) { super(0xDF810D, value); }
}
