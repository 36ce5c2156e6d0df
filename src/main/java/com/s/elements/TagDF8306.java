package com.s.elements;

import com.s.tags.NumericTag;
import com.s.tlv.TlvData;

public final class TagDF8306 extends NumericTag {
    public TagDF8306(TlvData value) { super(value); }
}
