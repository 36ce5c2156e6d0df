package com.lorlatec.history;

import com.sdk.options.OptionSupport;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * What a transaction of the history is known by: the chosen application's AID, what the card
 * supports of the optional features, and the DF name of the selected application.
 */
public final class HistoryKey {
    @Nullable
    private final String applicationIdentifier;
    @Nullable
    private final OptionSupport optionSupport;
    @Nullable
    private final Tlv dfName;

    public HistoryKey(@Nullable String applicationIdentifier, @Nullable OptionSupport optionSupport, @Nullable Tlv dfName) {
        this.applicationIdentifier = applicationIdentifier;
        this.optionSupport = optionSupport;
        this.dfName = dfName;
    }

    /** Keys are equal when the AID, each optional feature flag and the DF name are. */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HistoryKey)) return false;
        HistoryKey key = (HistoryKey) other;
        return Objects.equals(applicationIdentifier, key.applicationIdentifier)
                && sameSupport(optionSupport, key.optionSupport)
                && Objects.equals(dfName, key.dfName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationIdentifier, dfName);
    }

    private static boolean sameSupport(@Nullable OptionSupport first, @Nullable OptionSupport second) {
        if (first == null || second == null) return first == second;
        return first.enabled == second.enabled && first.hasFirst == second.hasFirst
                && first.hasSecond == second.hasSecond && first.hasThird == second.hasThird;
    }
}
