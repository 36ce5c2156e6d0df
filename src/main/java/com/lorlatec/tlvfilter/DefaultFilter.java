package com.lorlatec.tlvfilter;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.filter.Filter;

/**
 * The check every TLV goes through: it must be present, with a value of at least one byte.
 */
public final class DefaultFilter implements Filter<Tlv> {
    @Override
    public final boolean matches(Tlv tlv) {
        return tlv != null && tlv.getContent() != null && tlv.getContent().length > 0;
    }
}
