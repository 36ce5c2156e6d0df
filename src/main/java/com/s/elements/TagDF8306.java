package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8306 extends DataElement {
    public TagDF8306(TlvData value) { super(0xDF8306, value); }
}
