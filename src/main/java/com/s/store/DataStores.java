package com.s.store;

/**
 * The data stores of one transaction that the bus's host holds: what the card gave, the terminal's
 * own data and the data of the outcome being built.
 */
public final class DataStores {
    private final RequestBuilder cardData = new RequestBuilder();
    private final RequestBuilder terminalData = new RequestBuilder();
    private final RequestBuilder outcomeData = new RequestBuilder();

    public RequestBuilder cardData() {
        return cardData;
    }

    public RequestBuilder terminalData() {
        return terminalData;
    }

    public RequestBuilder outcomeData() {
        return outcomeData;
    }
}
