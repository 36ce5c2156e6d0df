package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** A numeric value the kernel keeps for the card's data storage (tag DF8306), read as a big-endian number. */
public class NumericTag extends DataElement {
    public NumericTag(TlvData value) {
        super(0xDF8306, value);
    }
}
