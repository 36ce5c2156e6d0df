package com.lorlatec.outcome;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.terminalflags.TerminalFlags;
import com.s.k.Pipeline;

import org.jetbrains.annotations.NotNull;

/**
 * Handler expects value from {@link OutcomeState}. Sets the terminal flag based on the usage control bits.
 */
public final class PurchaseCheck implements FlowHandler<OutcomeState> {
    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        final OutcomeState result = (OutcomeState) transactionContext.getState();
        final TerminalFlags terminalFlags = transactionContext.getProcessingData().r();

        // checks sixth and fourth bits for the same country, else fifth and third bits of the first byte
        final boolean isRestricted;
        // In both branches, one allowing bit is enough to lift the restriction. For example, if
        // the country matches and only the fourth bit is set, the transaction is not restricted.
        if (result.sameCountry) {
            isRestricted = !(result.usageControl.sixth || result.usageControl.fourth);
        } else {
            isRestricted = !(result.usageControl.fifth || result.usageControl.third);
        }

        // The flag is always written, so it replaces whatever value an earlier check left.
        terminalFlags.setFlag(isRestricted);
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
