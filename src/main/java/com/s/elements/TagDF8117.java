package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8117 extends DataElement {
    public TagDF8117(TlvData value) { super(0xDF8117, value); }
}
