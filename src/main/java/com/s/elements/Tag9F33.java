package com.s.elements;

import com.billing.plans.ProcessingFlags;
import com.s.tlv.TlvData;

public final class Tag9F33 extends ProcessingFlags {
    public Tag9F33(TlvData value) { super(value); }
}
