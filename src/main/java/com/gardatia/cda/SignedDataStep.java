/*
 * Checks whether the TLV data holds signed dynamic application data. The base check step reads the
 * tag through buildTlv and then calls onValid or onInvalid. onValid ends the transaction with an
 * end-application outcome and a request to insert, swipe or try another card. onInvalid, whose tag
 * may be null, lets the flow continue.
 */
package com.gardatia.cda;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.gardatia.flow.OutcomeCodes;
import com.gardatia.flow.OutcomeReporter;
import com.s.ec.TransactionContext;
import com.gardatia.steps.TlvCheckStep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignedDataStep extends TlvCheckStep<com.s.data.TlvHolder> {
    // Mask 3: range and second argument both take their defaults.
    public SignedDataStep() {
        super(null, null, 3);
    }

    @Override
    @NotNull
    public final String getStepName() {
        return "SignedDynamicApplicationDataCheck";
    }

    @Override
    @NotNull
    public final Tlv buildTlv(@NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        return transactionContext.getData().getTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.getTag());
    }

    @Override
    public final void onValid(@NotNull Tlv tlv, @NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        // Unlike the cryptogram check, this outcome carries a UI message, so the cardholder is
        // asked to present the card another way or to use another card.
        OutcomeReporter.Defaults.complete(transactionContext, OutcomeCodes.END_APPLICATION, UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, false, 4);
    }

    @Override
    public final void onInvalid(@Nullable Tlv tlv, @NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        // When the data is absent or the base check rejects it, the transaction moves on to the
        // next step without any outcome.
        transactionContext.proceed();
    }
}
