package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F37 extends DataElement {
    public Tag9F37(TlvData value) { super(0x9F37, value); }
}
