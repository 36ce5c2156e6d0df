package com.s.store;

/**
 * The stores of the reader kernel's steps, which the bus's host holds: the card's data objects,
 * the kernel's parameters, the terminal's data, and the builder of the outcome.
 */
public final class StoreProvider {
    private final RequestBuilder cardStore = new RequestBuilder();
    private final RequestBuilder paramStore = new RequestBuilder();
    private final RequestBuilder terminalStore = new RequestBuilder();
    public final OutcomeBuilder outcomeBuilder = new OutcomeBuilder();

    public RequestBuilder getCardStore() {
        return cardStore;
    }

    public RequestBuilder getParamStore() {
        return paramStore;
    }

    public RequestBuilder getTerminalStore() {
        return terminalStore;
    }
}
