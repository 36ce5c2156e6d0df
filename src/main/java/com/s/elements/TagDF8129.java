package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8129 extends DataElement {
    public TagDF8129(TlvData value) { super(0xDF8129, value); }
}
