package com.s.store;

/**
 * The stores of the reader kernel's steps, which the bus's host holds: the card's data objects,
 * the kernel's parameters, the terminal's data, the builder of the outcome and the terminal's CA keys.
 */
public final class StoreProvider {
    private final RequestBuilder cardStore = new RequestBuilder();
    private final RequestBuilder paramStore = new RequestBuilder();
    private final RequestBuilder terminalStore = new RequestBuilder();
    public final OutcomeBuilder outcomeBuilder = new OutcomeBuilder();
    /** The terminal's certification authority public keys and revoked issuer certificates. */
    public final com.s.keys.KeyManager keyManager = new com.s.keys.KeyManager();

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
