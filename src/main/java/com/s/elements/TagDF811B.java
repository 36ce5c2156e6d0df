package com.s.elements;

import com.billing.plans.LicenseSettings;
import com.s.tlv.TlvData;

public final class TagDF811B extends LicenseSettings {
    public TagDF811B(TlvData value) { super(value); }
}
