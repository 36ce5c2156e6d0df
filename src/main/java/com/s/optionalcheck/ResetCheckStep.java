/*
 * Flow step that resets the status and result flags of the current OptionalCheckData before
 * passing control on.
 */
package com.s.optionalcheck;

import com.s.checks.OptionalCheckData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.pipeline.Chain;

import org.jetbrains.annotations.NotNull;

public final class ResetCheckStep implements FlowHandler<OptionalCheckData> {
    @Override
    public void execute(@NotNull TransactionContext context) {
        // Assumes the context's current value is OptionalCheckData; any other type fails with
        // ClassCastException.
        OptionalCheckData d = (OptionalCheckData) context.currentValue();
        d.statusFlags.reset();
        d.resultFlags.reset();
        context.next();
    }

    public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
}
