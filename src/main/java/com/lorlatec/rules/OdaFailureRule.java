package com.lorlatec.rules;

import com.lorlatec.analysis.TerminalActionAnalysisData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;

import org.jetbrains.annotations.NotNull;

/**
 * Offline data authentication not performed or CDA failed: the card's wishes choose another
 * interface (the application ends with the alternate interface preferred), going online, or else a
 * decline.
 */
public final class OdaFailureRule implements FlowHandler<TerminalActionAnalysisData> {
    @Override
    public final void execute(@NotNull TransactionContext<TerminalActionAnalysisData> context) {
        TerminalActionAnalysisData data = context.getData();
        if (!data.offlineDataAuthenticationWasNotPerformed && !data.cdaFailed) {
            context.proceed();
        } else if (data.switchOtherInterfaceIfOdaFailed) {
            // Positions 7 (alternate interface preference) and 11 (status) are given; bits 0-6 and 8-10 take their defaults.
            context.onOutcome(new TransactionOutcome(OutcomeType.END_APPLICATION, new OutcomeParameters(null, null, null, null,
                    null, null, null, true, null, null, 0L, OutcomeType.END_APPLICATION, 0x77F, null)));
            context.stop();
        } else if (data.processOnlineIfCdaFailed) {
            AacDecisionRule.goOnline(context);
        } else {
            AacDecisionRule.decline(context);
        }
    }
}
