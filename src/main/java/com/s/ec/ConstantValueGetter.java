/*
 * ValueGetter that ignores the transaction context and returns the value given at construction,
 * which may be null.
 */
package com.s.ec;

import org.jetbrains.annotations.NotNull;

public final class ConstantValueGetter<Data> implements ValueGetter<Data> {
    private final Data value;

    public ConstantValueGetter(Data data) {
        value = data;
    }

    @Override
    public final Data get(@NotNull TransactionContext<Data> ctx) {
        return value;
    }
}
