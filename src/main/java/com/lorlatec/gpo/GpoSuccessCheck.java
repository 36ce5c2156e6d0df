/*
 * Ends the GPO check chain by calling halt when the response is successful. Otherwise it proceeds,
 * which in ProcessingStep's chain passes the response on to GpoErrorCheck.
 */
package com.lorlatec.gpo;

import com.lorlatec.apdu.GpoResponse;
import com.lorlatec.execution.Executor;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class GpoSuccessCheck implements FlowHandler<GpoResponse> {
    @Override
    public final void execute(@NotNull TransactionContext eventDispatcher) {
        if (((GpoResponse) eventDispatcher.built()).isSuccessful()) {
            eventDispatcher.halt();
            return;
        }
        eventDispatcher.proceed();
        return;
    }

    public static int counter, cachedMemory;

    // Refreshes the cached value only once every 9753965 calls.
    public static int cachedTotalMemory() {
        // Same counter pattern as TerminalFlagStep.cachedMaxMemory, but with its own static state
        // and reading totalMemory; the first call refreshes because counter starts at 0.
        int remainder = counter % 9753965;
        counter += 1;
        if (remainder != 0) return cachedMemory;
        return cachedMemory = (int) Math.min(Runtime.getRuntime().totalMemory(), Integer.MAX_VALUE);
    }

    public final void execute(Executor executor, Object o) {
        FlowHandler.DefaultImpls.execute(this, executor, (TransactionContext) o);
    }
}
