package com.s.elements;

import com.s.tlv.TlvData;

public final class Tag9F09 extends DataElement {
    public Tag9F09(TlvData value) { super(0x9F09, value); }
}
