/*
 * A flow step that only advances the context and leaves flow data and session untouched; dispatch
 * casts the context and runs it through FlowHandler.instance.
 */
package com.lorlatec.passthrough;

import com.lorlatec.chain.Chain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class PassThroughHandler implements FlowHandler<Object> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        context.advance();
    }

    public final void dispatch(Chain chain, Object context) {
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }

}
