package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8133 extends DataElement {
    public TagDF8133(TlvData value) { super(0xDF8133, value); }
}
