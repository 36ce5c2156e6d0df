package com.s.tags;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

/** The card's application interchange profile (tag 82) as the GENERATE AC step reads it. */
public class ApplicationProfileTag extends ApplicationProfile {
    public ApplicationProfileTag(TlvData value, Tag next) {
        super(value, next);
    }
}
