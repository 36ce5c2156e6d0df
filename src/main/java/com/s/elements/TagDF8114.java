package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8114 extends DataElement {
    public TagDF8114(TlvData value) { super(0xDF8114, value); }
}
