package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8109 extends DataElement {
    public TagDF8109(TlvData value) { super(0xDF8109, value); }
}
