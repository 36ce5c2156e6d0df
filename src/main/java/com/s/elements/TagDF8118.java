package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8118 extends DataElement {
    public TagDF8118(TlvData value) { super(0xDF8118, value); }
}
