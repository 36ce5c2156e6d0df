package com.s.elements;

import com.s.tags.AmountTag;
import com.s.tlv.TlvData;

public final class Tag9F02 extends AmountTag {
    public Tag9F02(TlvData value) { super(0x9F02, value); }
}
