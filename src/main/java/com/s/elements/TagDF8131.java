package com.s.elements;

import com.s.tags.MessageMappingTag;
import com.s.tlv.TlvData;

public final class TagDF8131 extends MessageMappingTag {
    public TagDF8131(TlvData value) { super(value); }
}
