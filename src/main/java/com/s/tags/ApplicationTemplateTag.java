package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** The application cryptogram (tag 9F26) the card returned: its presence tells the card data was read. */
public class ApplicationTemplateTag extends DataElement {
    public ApplicationTemplateTag(TlvData value, Tag next) {
        super(0x9F26, value, next);
    }
}
