package com.lorlatec.rules;

import com.lorlatec.analysis.TerminalActionAnalysisData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/** A card on the terminal's exception file is declined. */
public final class ExceptionFileRule implements FlowHandler<TerminalActionAnalysisData> {
    @Override
    public final void execute(@NotNull TransactionContext<TerminalActionAnalysisData> context) {
        if (context.getData().cardAppearsOnTerminalExceptionFile) {
            AacDecisionRule.decline(context);
        } else {
            context.proceed();
        }
    }
}
