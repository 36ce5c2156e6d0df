package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** Tag 9F6E as the outcome evaluation checks it: whether its value is given and all zeros. */
public class ZeroCheckTag extends DataElement {
    public ZeroCheckTag(TlvData value, Tag next) {
        super(0x9F6E, value, next);
    }

    public boolean isZeroCheckValid() {
        byte[] value = getPayload().toByteArray();
        if (value.length == 0) {
            return false;
        }
        for (byte b : value) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }
}
