package com.s.elements;

import com.s.tags.AdditionalCapabilities;
import com.s.tlv.TlvData;

public final class Tag9F40 extends AdditionalCapabilities {
    public Tag9F40(TlvData value) { super(value); }
}
