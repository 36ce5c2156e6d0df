package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8125 extends DataElement {
    public TagDF8125(TlvData value) { super(0xDF8125, value); }
}
