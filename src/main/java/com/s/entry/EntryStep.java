package com.s.entry;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * The first step of a new transaction's flow: the transaction starts on fresh processing data, with
 * nothing left of an earlier one (a restart keeps its data and starts without this step).
 */
public final class EntryStep implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> transactionContext) {
        transactionContext.processingData().clear();
        transactionContext.proceed();
    }
}
