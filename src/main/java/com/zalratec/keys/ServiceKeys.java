package com.zalratec.keys;

import org.jetbrains.annotations.NotNull;

/**
 * The keys that a terminal gives the kernel's steps: those of the builders they take from the builder
 * registry and those of the messages the builders make.
 */
public final class ServiceKeys {
    private final ServiceKey messageBuilderKey;
    private final ServiceKey messageKey;
    private final ServiceKey requestBuilderKey;
    private final ServiceKey dataExchangeBuilderKey;

    public ServiceKeys(@NotNull ServiceKey messageBuilderKey, @NotNull ServiceKey messageKey,
                       @NotNull ServiceKey requestBuilderKey, @NotNull ServiceKey dataExchangeBuilderKey) {
        this.messageBuilderKey = messageBuilderKey;
        this.messageKey = messageKey;
        this.requestBuilderKey = requestBuilderKey;
        this.dataExchangeBuilderKey = dataExchangeBuilderKey;
    }

    /** The key of the builder of process messages (a step's result as a tag map). */
    @NotNull
    public ServiceKey messageBuilderKey() {
        return messageBuilderKey;
    }

    /** The key (type) of process messages. */
    @NotNull
    public ServiceKey messageKey() {
        return messageKey;
    }

    /** The key of the builder of requests (and the type of the requests it builds). */
    @NotNull
    public ServiceKey requestBuilderKey() {
        return requestBuilderKey;
    }

    /** The key of the builder of data exchange requests to the terminal. */
    @NotNull
    public ServiceKey dataExchangeBuilderKey() {
        return dataExchangeBuilderKey;
    }
}
