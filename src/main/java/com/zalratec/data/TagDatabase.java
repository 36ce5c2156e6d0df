package com.zalratec.data;

import com.zalratec.outcome.TagStore;

import org.jetbrains.annotations.NotNull;

/**
 * The tag stores of a reader kernel session, which the bus's host holds as its session: the
 * terminal's data, the card's data and the data the session itself made.
 */
public final class TagDatabase {
    private final TagStore terminalStore;
    private final TagStore cardStore;
    private final TagStore sessionStore;

    public TagDatabase(@NotNull TagStore terminalStore, @NotNull TagStore cardStore, @NotNull TagStore sessionStore) {
        this.terminalStore = terminalStore;
        this.cardStore = cardStore;
        this.sessionStore = sessionStore;
    }

    @NotNull
    public TagStore terminalStore() {
        return terminalStore;
    }

    @NotNull
    public TagStore cardStore() {
        return cardStore;
    }

    @NotNull
    public TagStore sessionStore() {
        return sessionStore;
    }
}
