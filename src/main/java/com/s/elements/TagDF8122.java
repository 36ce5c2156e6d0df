package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8122 extends DataElement {
    public TagDF8122(TlvData value) { super(0xDF8122, value); }
}
