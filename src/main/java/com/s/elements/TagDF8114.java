package com.s.elements;

import com.billing.plans.StatusByteTag;
import com.s.tlv.TlvData;

public final class TagDF8114 extends StatusByteTag {
    public TagDF8114(TlvData value) { super(value); }
}
