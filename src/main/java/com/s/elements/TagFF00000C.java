package com.s.elements;

import com.s.tags.CvmTag;
import com.s.tlv.TlvData;

public final class TagFF00000C extends CvmTag {
    public TagFF00000C(TlvData value) { super(value); }
}
