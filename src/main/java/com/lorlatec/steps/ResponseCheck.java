package com.lorlatec.steps;

import com.lorlatec.tlvcheck.TlvCheckStep;
import com.s.data.TlvHolder;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.jetbrains.annotations.NotNull;

/**
 * Checks that the card gave the signed dynamic application data (9F4B), which offline data authentication needs (EMV Book 2);
 * without it the card's data is rejected.
 */
public final class ResponseCheck extends TlvCheckStep<TlvHolder> {
    public ResponseCheck() {
        super(null, null, 3);
    }

    @NotNull
    @Override
    public String getName() {
        return "ResponseCheck";
    }

    @NotNull
    @Override
    public Tlv getItem(@NotNull TransactionContext<TlvHolder> eventDispatcher) {
        return eventDispatcher.built().getTlv("9F4B");
    }
}
