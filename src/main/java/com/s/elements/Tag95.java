package com.s.elements;

import com.s.tags.VerificationResultsTag;
import com.s.tlv.TlvData;

public final class Tag95 extends VerificationResultsTag {
    public Tag95(TlvData value) { super(value); }
}
