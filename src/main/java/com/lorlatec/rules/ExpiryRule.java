package com.lorlatec.rules;

import com.lorlatec.analysis.TerminalActionAnalysisData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * An expired or not yet effective application: the card's wish declines it or sends it online;
 * without a wish the analysis goes on.
 */
public final class ExpiryRule implements FlowHandler<TerminalActionAnalysisData> {
    @Override
    public final void execute(@NotNull TransactionContext<TerminalActionAnalysisData> context) {
        TerminalActionAnalysisData data = context.getData();
        if (!data.expiredApplication && !data.applicationNotEffectiveYet) {
            context.proceed();
        } else if (data.declineIfCardExpired) {
            AacDecisionRule.decline(context);
        } else if (data.processOnlineIfCardExpired) {
            AacDecisionRule.goOnline(context);
        } else {
            context.proceed();
        }
    }
}
