/*
 * Supplies a data value, given the transaction context it belongs to.
 */
package com.s.ec;

import org.jetbrains.annotations.NotNull;

public interface ValueGetter<Data> {
    Data get(@NotNull TransactionContext<Data> transactionContext);
}
