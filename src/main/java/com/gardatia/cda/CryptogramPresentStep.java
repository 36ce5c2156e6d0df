/*
 * Checks whether the TLV data holds an application cryptogram. The base check step fetches the tag
 * through buildTlv and then calls onValid or onInvalid by its own rule. onValid ends the
 * transaction with an end-application outcome, and onInvalid, whose tag may be null, lets the flow
 * go on.
 */
package com.gardatia.cda;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.flow.OutcomeCodes;
import com.gardatia.flow.OutcomeReporter;
import com.s.ec.TransactionContext;
import com.gardatia.steps.TlvCheckStep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CryptogramPresentStep extends TlvCheckStep<com.s.data.TlvHolder> {
    // Mask 3: range and second argument both take their defaults.
    public CryptogramPresentStep() {
        super(null, null, 3);
    }

    @Override
    @NotNull
    public final String getStepName() {
        return "IsApplicationCryptogramPresentStep";
    }

    @Override
    @NotNull
    public final Tlv buildTlv(@NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        return transactionContext.getData().getTlv(EmvTag.APPLICATION_CRYPTOGRAM.getTag());
    }

    @Override
    public final void onValid(@NotNull Tlv tlv, @NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        // No UI message is passed here, so the outcome ends the transaction without asking the
        // cardholder to do anything.
        OutcomeReporter.Defaults.complete(transactionContext, OutcomeCodes.END_APPLICATION, null, false, 6);
    }

    @Override
    public final void onInvalid(@Nullable Tlv tlv, @NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        // A rejected or absent cryptogram is not an error at this point; control simply moves to
        // the next step.
        transactionContext.proceed();
    }
}
