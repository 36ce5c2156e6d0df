package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8115 extends DataElement {
    public TagDF8115(TlvData value) { super(0xDF8115, value); }
}
