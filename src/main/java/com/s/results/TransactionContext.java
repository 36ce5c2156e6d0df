package com.s.results;

/**
 * The state the outcome handlers share over the bus (its {@link com.s.handlers.Host#getContext()}):
 * the builder of the transaction's outcome.
 */
public final class TransactionContext {
    public final OutcomeBuilder outcomeBuilder;

    public TransactionContext(OutcomeBuilder outcomeBuilder) {
        this.outcomeBuilder = outcomeBuilder;
    }
}
