package com.lorlatec.validation;

import com.lorlatec.tlvcheck.TlvCheckStep;
import com.s.data.TlvHolder;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.jetbrains.annotations.NotNull;

/**
 * Checks that the card gave the ICC public key certificate (9F46), which offline data authentication needs (EMV Book 2);
 * without it the card's data is rejected.
 */
public final class ResponseValidation extends TlvCheckStep<TlvHolder> {
    public ResponseValidation() {
        super(null, null, 3);
    }

    @NotNull
    @Override
    public String getName() {
        return "ResponseValidation";
    }

    @NotNull
    @Override
    public Tlv getItem(@NotNull TransactionContext<TlvHolder> eventDispatcher) {
        return eventDispatcher.built().getTlv("9F46");
    }
}
