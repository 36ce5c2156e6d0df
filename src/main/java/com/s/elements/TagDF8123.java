package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8123 extends DataElement {
    public TagDF8123(TlvData value) { super(0xDF8123, value); }
}
