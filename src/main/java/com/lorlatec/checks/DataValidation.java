package com.lorlatec.checks;

import com.lorlatec.tlvcheck.TlvCheckStep;
import com.s.data.TlvHolder;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.jetbrains.annotations.NotNull;

/**
 * Checks that the card gave the issuer public key certificate (90), which offline data authentication needs (EMV Book 2);
 * without it the card's data is rejected.
 */
public final class DataValidation extends TlvCheckStep<TlvHolder> {
    public DataValidation() {
        super(null, null, 3);
    }

    @NotNull
    @Override
    public String getName() {
        return "DataValidation";
    }

    @NotNull
    @Override
    public Tlv getItem(@NotNull TransactionContext<TlvHolder> eventDispatcher) {
        return eventDispatcher.built().getTlv("90");
    }
}
