package com.s.elements;

import com.billing.plans.Tag;
import com.s.tags.ApplicationProfile;
import com.s.tlv.TlvData;

public final class Tag82 extends ApplicationProfile {
    public Tag82(TlvData value, Tag next) { super(value, next); }
}
