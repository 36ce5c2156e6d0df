package com.gardatia.cdastart;

import com.s.data.TlvHolder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * First step of the CDA flow: offline data authentication is now performed, so the terminal
 * verification results' "not performed" bit (the eighth of the first byte) is cleared.
 */
public final class CdaStartStep implements FlowHandler<TlvHolder> {
    @Override
    public final void execute(@NotNull TransactionContext<TlvHolder> transactionContext) {
        transactionContext.getData().config.setEightFlag(false);
        transactionContext.proceed();
    }
}
