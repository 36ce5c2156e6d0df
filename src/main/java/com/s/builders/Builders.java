package com.s.builders;

import org.jetbrains.annotations.NotNull;

/** The builders that a bus's host holds for application selection: its outcome and its request. */
public final class Builders {
    public final OutcomeBuilder outcomeBuilder = new OutcomeBuilder();
    private final RequestBuilder requestBuilder = new RequestBuilder();

    @NotNull
    public RequestBuilder requestBuilder() {
        return requestBuilder;
    }
}
