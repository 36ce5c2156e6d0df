package com.sdk.initsteps;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.tagcontext.TagContext;

import org.jetbrains.annotations.NotNull;

/** Ends the initialization: its chain is done and the flow that started it goes on. */
public final class CompleteInitializationStep implements FlowHandler<TagContext> {
    @Override
    public void execute(@NotNull TransactionContext<TagContext> context) {
        context.complete();
    }
}
