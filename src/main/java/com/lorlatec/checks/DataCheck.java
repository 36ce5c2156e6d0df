package com.lorlatec.checks;

import com.lorlatec.tlvcheck.TlvCheckStep;
import com.s.data.TlvHolder;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

/**
 * Checks that the card gave the certification authority public key index (8F), which offline data authentication needs (EMV Book 2);
 * without it the card's data is rejected.
 */
public final class DataCheck extends TlvCheckStep<TlvHolder> {
    public DataCheck() {
        super(new IntRange(1, 1), null, 2);
    }

    @NotNull
    @Override
    public String getName() {
        return "DataCheck";
    }

    @NotNull
    @Override
    public Tlv getItem(@NotNull TransactionContext<TlvHolder> eventDispatcher) {
        return eventDispatcher.built().getTlv("8F");
    }
}
