package com.s.validation;

import com.lorlatec.filter.Filter;
import com.lorlatec.tlvfilter.LabeledFilter;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.jetbrains.annotations.NotNull;

/**
 * Validates a TLV by a filter under a label: the TLV must be present with a value, and pass the
 * filter (as {@link LabeledFilter} decides).
 */
public final class TlvValidator {
    private final LabeledFilter filter;

    public TlvValidator(@NotNull Filter<Tlv> filter, @NotNull String label) {
        this.filter = new LabeledFilter(filter, label);
    }

    public boolean validate(@NotNull Tlv tlv) {
        return filter.matches(tlv);
    }
}
