package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** An amount data object, six bytes of decimal digits (such as Amount, Other, tag 9F03). */
public class AmountTag extends DataElement {
    public AmountTag(int number, TlvData value) {
        super(number, value);
    }
}
