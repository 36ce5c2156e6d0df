package com.lorlatec.flow;

import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

/**
 * Gives a child context the value it was built with, the same at each call.
 */
public final class ConstantValue<Data> implements ValueGetter<Data> {
    private final Data value;

    public ConstantValue(Data value) {
        this.value = value;
    }

    @Override
    public final Data get(@NotNull TransactionContext<Data> transactionContext) {
        return value;
    }
}
