package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8127 extends DataElement {
    public TagDF8127(TlvData value) { super(0xDF8127, value); }
}
