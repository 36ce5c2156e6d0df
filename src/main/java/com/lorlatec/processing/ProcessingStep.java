/*
 * Runs the GPO checks on the response carried by ResponseData. It builds a child flow whose value
 * is that response and whose chain tries GpoSuccessCheck first and GpoErrorCheck second.
 */
package com.lorlatec.processing;

import com.lorlatec.execution.Executor;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.lorlatec.flow.HandlerChain;
import com.s.ec.TransactionContext;
import com.lorlatec.gpo.GpoErrorCheck;
import com.lorlatec.gpo.GpoSuccessCheck;
import com.lorlatec.response.ResponseData;

import org.jetbrains.annotations.NotNull;

public final class ProcessingStep implements FlowHandler<ResponseData> {
    @Override
    public final void execute(@NotNull TransactionContext eventDispatcher) {
        // Order matters here, because GpoErrorCheck treats a response without an error object as a
        // failure.
        eventDispatcher.buildChild(
                new ConstantValueGetter<>(((ResponseData) eventDispatcher.built()).response),
                new HandlerChain()
                        .add(new GpoSuccessCheck())
                        .add(new GpoErrorCheck())
        );
    }

    public final void execute(Executor executor, Object o) {
        FlowHandler.DefaultImpls.execute(this, executor, (TransactionContext) o);
    }
}
