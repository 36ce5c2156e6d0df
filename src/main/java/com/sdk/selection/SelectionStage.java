package com.sdk.selection;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * The kernel goes on only with a selected application: the card's answer to SELECT carries its DF
 * name (84, mandatory in the FCI, EMV Book 1, 11.3.4); without it the card's data is in error.
 */
public final class SelectionStage implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        if (context.getProcessingData().B() == null) {
            context.reject();
        } else {
            context.next();
        }
    }
}
