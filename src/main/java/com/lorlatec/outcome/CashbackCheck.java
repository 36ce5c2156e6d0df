package com.lorlatec.outcome;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.terminalflags.TerminalFlags;
import com.s.k.Pipeline;

import org.jetbrains.annotations.NotNull;

/**
 * Handler expects value from {@link OutcomeState}. Sets the terminal flag based on the usage control bits.<br/>
 * Flow depends on {@link OutcomeState}.
 */
public final class CashbackCheck implements FlowHandler<OutcomeState> {
    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        final OutcomeState result = (OutcomeState) transactionContext.getState();
        final TerminalFlags terminalFlags = transactionContext.getProcessingData().r();

        // checks eighth bit for the same country, else seventh bit of the second byte
        final boolean isRestricted;
        // In both branches, the single second-byte bit decides the outcome. If that bit is clear,
        // the transaction is restricted.
        if (result.sameCountry) {
            isRestricted = !(result.usageControl.secondEighth);
        } else {
            isRestricted = !(result.usageControl.secondSeventh);
        }

        // The flag is always written, so it replaces whatever value an earlier check left.
        terminalFlags.setFlag(isRestricted);
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
