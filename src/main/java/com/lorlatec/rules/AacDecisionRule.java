package com.lorlatec.rules;

import com.lorlatec.analysis.TerminalActionAnalysisData;
import com.lorlatec.cryptogram.CryptogramDecision;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * First terminal action analysis rule: a decision already for an AAC, or a card whose programme
 * limit (PID) is reached, asks the card for an AAC (decline) and ends the analysis.
 */
public final class AacDecisionRule implements FlowHandler<TerminalActionAnalysisData> {
    @Override
    public final void execute(@NotNull TransactionContext<TerminalActionAnalysisData> context) {
        TerminalActionAnalysisData data = context.getData();
        if (data.isAac || data.pidLimitReached) {
            decline(context);
            return;
        }
        context.proceed();
    }

    /** Asks the card for an application authentication cryptogram and ends the analysis. */
    public static void decline(TransactionContext<TerminalActionAnalysisData> context) {
        CryptogramDecision decision = context.getProcessingData().v();
        decision.isAac = true;
        decision.isTc = false;
        context.halt();
    }

    /** An offline approval (TC) becomes a request to go online (ARQC); the analysis goes on. */
    public static void goOnline(TransactionContext<TerminalActionAnalysisData> context) {
        context.getProcessingData().v().isTc = false;
        context.proceed();
    }
}
