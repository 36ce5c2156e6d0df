/*
 * Accepts a TLV when its length lies inside the given IntRange, with both bounds included; for
 * example, the range 1..4 accepts lengths 1 through 4 and rejects 0 and 5.
 */
package com.lorlatec.tlvfilter;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.filter.Filter;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class LengthFilter implements Filter<Tlv> {

    private final IntRange range;

    public LengthFilter(@NotNull IntRange intRange) {
        this.range = intRange;
    }

    @Override
    public final boolean matches(Tlv tlv) {
        Tlv tlv2 = tlv;
        return range.contains(tlv2.getLength());
    }
}
