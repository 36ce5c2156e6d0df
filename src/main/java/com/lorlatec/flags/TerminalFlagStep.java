/*
 * Last step of the chain built in ApplicationDataReader. It enables the terminal flags held in
 * processing data, copies the processor's flagged state into their eighth bit, then proceeds.
 */
package com.lorlatec.flags;

import com.s.dn.ByteInfo;
import com.lorlatec.execution.Executor;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.ResponseData;
import com.s.terminalflags.TerminalFlags;

import org.jetbrains.annotations.NotNull;

public final class TerminalFlagStep implements FlowHandler<ResponseData> {
    @Override
    public final void execute(@NotNull TransactionContext eventDispatcher) {
        TerminalFlags terminalFlags = eventDispatcher.processingData().r();
        terminalFlags.setEnabled(true);
        terminalFlags.flags.set(ByteInfo.Bit.EIGHTH,
                ((ResponseData) eventDispatcher.built()).processor.isFlagged());
        eventDispatcher.proceed();
        return;
    }

    public final void execute(Executor executor, Object o) {
        FlowHandler.DefaultImpls.execute(this, executor, (TransactionContext) o);
    }

    public static int counter, cachedMemory;

    // Refreshes the cached value only once every 9436668 calls.
    public static int cachedMaxMemory() {
        // The remainder is taken before incrementing, so the first call (counter 0) reads the
        // runtime value. Later calls return the cache until the counter reaches the next multiple.
        int remainder = counter % 9436668;
        counter += 1;
        if (remainder != 0) return cachedMemory;
        // maxMemory is clamped to Integer.MAX_VALUE before the int cast, so the cast cannot wrap
        // to a negative number.
        return cachedMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
    }
}
