package com.lorlatec.flow;

import com.s.ec.TransactionContext;
import com.s.pipeline.Handler;
import com.s.pipeline.Stage;

import org.jetbrains.annotations.NotNull;

/**
 * The steps of a child transaction context, in the order they are added: each step runs when the
 * one before it goes on, and a step that finishes, halts or fails ends the chain.
 */
public class HandlerChain<Data> extends Stage<TransactionContext<Data>> {
    @NotNull
    public final HandlerChain<Data> add(@NotNull Handler<TransactionContext<Data>> step) {
        super.subscribe(step);
        return this;
    }
}
