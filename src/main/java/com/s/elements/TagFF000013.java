package com.s.elements;

import com.s.tags.StatusCheckTag;
import com.s.tlv.TlvData;

public final class TagFF000013 extends StatusCheckTag {
    public TagFF000013(TlvData value) { super(value); }
}
