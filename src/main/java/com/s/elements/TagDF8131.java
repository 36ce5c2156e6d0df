package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8131 extends DataElement {
    public TagDF8131(TlvData value) { super(0xDF8131, value); }
}
