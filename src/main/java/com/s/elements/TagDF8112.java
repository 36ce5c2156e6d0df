package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8112 extends DataElement {
    public TagDF8112(TlvData value) { super(0xDF8112, value); }
}
