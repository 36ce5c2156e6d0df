package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** The container of the card's data storage settings (tag DF8302); bytes 2 and 3 hold the key index, byte 1 the allocation strategy. */
public class FciContainerTag extends DataElement {
    public FciContainerTag(TlvData value, Tag next) {
        super(0xDF8302, value, next);
    }
}
