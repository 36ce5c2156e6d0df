package com.s.start;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Protocol activation (EMV Entry Point, Start B): on a transaction that is not a restart the reader
 * asks for the card ("Present card"); a restart's message is the outcome's, sent by the follow-up step.
 */
public final class StartTransactionHandler implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> transactionContext) {
        if (!transactionContext.processingData().d) {
            transactionContext.promptCard();
        }
        transactionContext.proceed();
    }
}
