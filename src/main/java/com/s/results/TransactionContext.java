package com.s.results;

/**
 * The state the outcome handlers share over the bus (its {@link com.s.handlers.Host#getContext()}):
 * the builder of the transaction's outcome.
 */
public final class TransactionContext {
    public final OutcomeBuilder outcomeBuilder;
    private final TagStore readStore = new TagStore();
    private final TagStore dataStore = new TagStore();
    private final TagStore accountStore = new TagStore();

    public TransactionContext(OutcomeBuilder outcomeBuilder) {
        this.outcomeBuilder = outcomeBuilder;
    }

    /** The data objects read from the card. */
    public TagStore readStore() {
        return readStore;
    }

    /** The data objects kept for the transaction's data record. */
    public TagStore dataStore() {
        return dataStore;
    }

    /** The data objects kept for the card's account. */
    public TagStore accountStore() {
        return accountStore;
    }

    private final TagStore cacheStore = new TagStore();

    /** The kernel's own data objects, such as the reference control parameter (DF8114) it sent with GENERATE AC. */
    public TagStore cacheStore() {
        return cacheStore;
    }
}
