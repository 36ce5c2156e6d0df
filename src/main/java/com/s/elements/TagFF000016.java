package com.s.elements;

import com.s.tlv.TlvData;

public final class TagFF000016 extends DataElement {
    public TagFF000016(TlvData value) { super(0xFF000016, value); }
}
