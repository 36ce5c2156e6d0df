package com.s.elements;

import com.s.tags.AmountTag;
import com.s.tlv.TlvData;

public final class Tag9F03 extends AmountTag {
    public Tag9F03(TlvData value) { super(0x9F03, value); }
}
