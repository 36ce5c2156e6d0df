package com.sdk.postoutcome;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/** After the outcome the card is no longer needed: its data is read, and it may leave the field. */
public final class PostOutcomeStep implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        context.markCardRead();
        context.next();
    }
}
