package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** The account number the kernel keeps for the card's data storage (tag DF8307). */
public class AccountNumberTag extends DataElement {
    public AccountNumberTag(TlvData value) {
        super(0xDF8307, value);
    }
}
