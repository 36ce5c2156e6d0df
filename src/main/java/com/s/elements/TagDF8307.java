package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8307 extends DataElement {
    public TagDF8307(TlvData value) { super(0xDF8307, value); }
}
