package com.s.elements;

import com.s.tlv.TlvData;

public final class TagDF8107 extends DataElement {
    public TagDF8107(TlvData value) { super(0xDF8107, value); }
}
