package com.s.followup;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * The follow-up of a restarted transaction (EMV Entry Point, Start B with the restart flag set): the
 * UI request on restart that the earlier outcome carried is sent before the card is read again.
 */
public final class FollowUpStep implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> transactionContext) {
        ProcessingData data = transactionContext.processingData();
        OutcomeParameters params = data.f;
        if (data.d && params != null && params.getUiRequestOnRestart() != null) {
            transactionContext.sendUiRequest(params.getUiRequestOnRestart());
        }
        transactionContext.proceed();
    }
}
