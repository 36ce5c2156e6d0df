package com.s.handlers;

/** Reads the data objects that a reader flow's states share, for the session's handler. */
public final class SharedStateReader {
    private final SharedState sharedState;

    public SharedStateReader(SharedState sharedState) {
        this.sharedState = sharedState;
    }
}
