package com.s.completion;

import com.s.fq.FlowConfig;
import com.s.handlers.Bus;
import com.s.states.StateSink;

/** What an account's flow ends with: it holds the bus, the flow's configuration and the account's state sink. */
public final class CompletionHandler {
    private final Bus bus;
    private final FlowConfig config;
    private final StateSink callback;

    public CompletionHandler(Bus bus, FlowConfig config, StateSink callback) {
        this.bus = bus;
        this.config = config;
        this.callback = callback;
    }
}
