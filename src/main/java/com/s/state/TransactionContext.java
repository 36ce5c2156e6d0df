package com.s.state;

import com.s.store.RequestBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * The state of one transaction that the CVM checks read through the bus's context: the card's data,
 * the transaction's data (amounts, type, kernel configuration, limits), the terminal's data (its
 * capabilities and the results the checks write) and the outcome being built.
 */
public final class TransactionContext {
    @NotNull
    public final TransactionOutcome outcome = new TransactionOutcome();
    private final RequestBuilder cardData = new RequestBuilder();
    private final RequestBuilder transactionData = new RequestBuilder();
    private final RequestBuilder terminalData = new RequestBuilder();

    @NotNull
    public RequestBuilder cardData() {
        return cardData;
    }

    @NotNull
    public RequestBuilder transactionData() {
        return transactionData;
    }

    @NotNull
    public RequestBuilder terminalData() {
        return terminalData;
    }
}
