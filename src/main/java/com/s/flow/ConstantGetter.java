package com.s.flow;

import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

/**
 * The tree's {@link ConstantValueGetter} by the name the selector step calls: a child context's data
 * that is the given value, whatever the context.
 */
public final class ConstantGetter<Data> implements ValueGetter<Data> {
    private final ConstantValueGetter<Data> constant;

    public ConstantGetter(Data data) {
        constant = new ConstantValueGetter<>(data);
    }

    @Override
    public Data get(@NotNull TransactionContext<Data> context) {
        return constant.get(context);
    }
}
