/*
 * A TLV filter that combines an optional primary filter with a required secondary one under a
 * label. A TLV passes only when both accept it. The public constructor pairs the given filter with
 * a DefaultFilter as secondary.
 */
package com.lorlatec.tlvfilter;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.filter.Filter;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LabeledFilter implements Filter<Tlv> {

    private final Filter<Tlv> primaryFilter;
    private final Filter<Tlv> secondaryFilter;
    private final String label;

    private LabeledFilter(@Nullable Filter<Tlv> primary, @NotNull Filter<Tlv> secondary, @NotNull String str) {
        this.primaryFilter = primary;
        this.secondaryFilter = secondary;
        this.label = str;
    }

    @Override
    public final boolean matches(Tlv tlv) {
        return evaluate(tlv);
    }

    // Both filters must accept the TLV; a missing primary filter accepts everything
    public final boolean evaluate(@NotNull Tlv tlv) {
        Tlv tlv2 = tlv;
        // A null primary counts as accepting; the pair's second half records whether the primary
        // was absent but does not change the result.
        Pair<Boolean, Boolean> pair = TuplesKt.to(this.primaryFilter != null ? this.primaryFilter.matches(tlv2) : true, Boolean.valueOf(this.primaryFilter == null));
        // The secondary filter is evaluated every time, even when the primary has already rejected
        // the TLV.
        boolean matches = this.secondaryFilter.matches(tlv2);
        tlv2.getTag();
        pair.getFirst();
        pair.getSecond();
        // For example, a null primary with an accepting secondary gives true, and a rejecting
        // primary gives false whatever the secondary says.
        return pair.getFirst().booleanValue() && matches;
    }

    public LabeledFilter(Filter filter, String str) {
        this(filter, new DefaultFilter(), str);
    }
}
