package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8121 extends DataElement {
    public TagDF8121(TlvData value) { super(0xDF8121, value); }
}
