package com.s.elements;

import com.billing.plans.UiRequestData;
import com.s.tlv.TlvData;

public final class TagDF8116 extends UiRequestData {
    public TagDF8116(TlvData value) { super(value); }
}
