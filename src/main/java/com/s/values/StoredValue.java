package com.s.values;

/**
 * A value that a card session stores for its transaction (SessionData.TransactionData.j); the
 * prepare step reads it before the flow goes on.
 */
public final class StoredValue {
}
