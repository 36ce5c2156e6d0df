package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF60 extends DataElement {
    public TagDF60(TlvData value) { super(0xDF60, value); }
}
