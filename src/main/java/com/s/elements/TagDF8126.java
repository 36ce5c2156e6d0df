package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8126 extends DataElement {
    public TagDF8126(TlvData value) { super(0xDF8126, value); }
}
