package com.s.elements;

import com.billing.plans.RelayResults;
import com.s.tlv.TlvData;

public final class Tag95 extends RelayResults {
    public Tag95(TlvData value) { super(value); }
}
