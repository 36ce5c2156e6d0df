/*
 * Classifies a failed GPO response. With no error object the flow fails; a command-not-allowed
 * error, with or without a display, asks to try again with a CD_CVM outcome; any other error
 * aborts.
 */
package com.lorlatec.gpo;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.lorlatec.apdu.GpoResponse;
import com.lorlatec.execution.Executor;
import com.lorlatec.flow.ErrorHandling;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class GpoErrorCheck implements FlowHandler<GpoResponse> {
    @Override
    public final void execute(@NotNull TransactionContext eventDispatcher) {
        GpoResponse gpoResponse = (GpoResponse) eventDispatcher.built();
        GetProcessingOptionsError errorCheck = gpoResponse.error;
        // A response that carries no GetProcessingOptionsError is treated as a plain failure.
        if (errorCheck == null) {
            ErrorHandling.DefaultImpls.fail(eventDispatcher, 0, null, false, 7);
        } else {
            if (!errorCheck.isErrorCommandNotAllowedDisplayNotPresent()
                    && !errorCheck.isErrorCommandNotAllowedDisplayPresent()) {
                errorCheck.getStatusWord();
                eventDispatcher.abort();
            } else {
                errorCheck.getStatusWord();
                // Only the two command-not-allowed variants lead to a retry instead of an abort.
                eventDispatcher.tryAgain(TryAgainOutcomeType.CD_CVM);
            }
        }
    }

    public final void execute(Executor executor, Object o) {
        FlowHandler.DefaultImpls.execute(this, executor, (TransactionContext) o);
    }
}
