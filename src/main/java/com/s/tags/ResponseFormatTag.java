package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** Application Capabilities Information (tag 9F5D): byte 2 b2 is "CDA supported over TC, ARQC and AAC". */
public class ResponseFormatTag extends DataElement {
    public ResponseFormatTag(TlvData value, Tag next) {
        super(0x9F5D, value, next);
    }

    public boolean isSet() {
        return bit(1, 0x02);
    }
}
