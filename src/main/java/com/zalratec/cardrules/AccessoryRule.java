package com.zalratec.cardrules;

import com.lorlatec.analysis.TerminalActionAnalysisData;
import com.lorlatec.rules.AacDecisionRule;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Last terminal action analysis rule, on the remaining verification results: a service the card
 * product does not allow is declined; missing card data sends an offline approval online.
 */
public final class AccessoryRule implements FlowHandler<TerminalActionAnalysisData> {
    @Override
    public final void execute(@NotNull TransactionContext<TerminalActionAnalysisData> context) {
        TerminalActionAnalysisData data = context.getData();
        if (data.requestedServiceNotAllowedForCardProduct) {
            AacDecisionRule.decline(context);
        } else if (data.iccDataMissing) {
            AacDecisionRule.goOnline(context);
        } else {
            context.proceed();
        }
    }
}
