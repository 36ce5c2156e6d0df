package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8132 extends DataElement {
    public TagDF8132(TlvData value) { super(0xDF8132, value); }
}
