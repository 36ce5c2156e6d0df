package com.s.elements;

import com.s.tags.AccountNumberTag;
import com.s.tlv.TlvData;

public final class TagDF8307 extends AccountNumberTag {
    public TagDF8307(TlvData value) { super(value); }
}
