package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * The data object with tag 5F57, as TagFactory creates it from its value.
 */
public final class RandomIdRecord extends DataElement {
    public RandomIdRecord(TlvData value) { super(0x5F57, value); }
}
