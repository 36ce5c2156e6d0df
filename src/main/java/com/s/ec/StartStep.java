package com.s.ec;

import com.s.transaction.ReaderFlow;

import org.jetbrains.annotations.NotNull;

/** Gives a reader flow's context, as its data, the flow that it runs for. */
public final class StartStep implements ValueGetter<ReaderFlow> {
    @Override
    public ReaderFlow get(@NotNull TransactionContext<ReaderFlow> transactionContext) {
        return (ReaderFlow) transactionContext.transactionState();
    }
}
