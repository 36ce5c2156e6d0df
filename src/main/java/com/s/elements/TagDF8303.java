package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagDF8303 extends DataElement {
    public TagDF8303(TlvData value, Tag next) { super(0xDF8303, value, next); }
}
