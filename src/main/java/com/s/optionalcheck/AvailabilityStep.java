/*
 * Flow step that queries the card reader's availability before passing control on, plus a static
 * helper that samples free memory at a low rate.
 */
package com.s.optionalcheck;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.pipeline.Chain;

import org.jetbrains.annotations.NotNull;

public final class AvailabilityStep implements FlowHandler<Object> {
    public static int callCounter = 0;
    public static int cachedValue = 0;

    @Override
    public void execute(@NotNull TransactionContext context) {
        context.transactionData().cardReader.isAvailable();

        context.next();
    }

    // Refreshes the cached free-memory value once every 5673508 calls.
    public static int nextValue() {
        // The post-increment makes the first call, with the counter at 0, refresh the value; the
        // next refresh comes when the counter reaches 5673508.
        if ((callCounter++ % 5673508) == 0) {
            cachedValue = (int) Math.min(Runtime.getRuntime().freeMemory(), Integer.MAX_VALUE);
        }
        return cachedValue;
    }

    public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
}
