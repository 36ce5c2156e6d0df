package com.s.elements;

import com.s.tags.CvmResults;
import com.s.tlv.TlvData;

public final class Tag9F34 extends CvmResults {
    public Tag9F34(TlvData value) { super(value); }
}
