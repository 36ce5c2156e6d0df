package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF62 extends DataElement {
    public TagDF62(TlvData value) { super(0xDF62, value); }
}
