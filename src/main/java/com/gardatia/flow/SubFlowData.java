package com.gardatia.flow;

import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

/**
 * Gives a child flow the same data as the flow that started it.
 */
public final class SubFlowData<Data> implements ValueGetter<Data> {
    private final Data data;

    public SubFlowData(Data data) {
        this.data = data;
    }

    @Override
    public final Data get(@NotNull TransactionContext<Data> transactionContext) {
        return data;
    }
}
