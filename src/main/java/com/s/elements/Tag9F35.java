package com.s.elements;

import com.s.tags.TerminalType;
import com.s.tlv.TlvData;

public final class Tag9F35 extends TerminalType {
    public Tag9F35(TlvData value) { super(value); }
}
