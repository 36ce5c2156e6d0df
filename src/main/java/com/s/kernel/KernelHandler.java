package com.s.kernel;

import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * The kernel that a flow setup registers for a combination (an AID and a kernel id): once an
 * application of that combination is selected, the transaction is handed to it to run.
 */
public interface KernelHandler {
    void execute(@NotNull TransactionContext<?> transactionContext);
}
