package com.s.completion;

import com.s.fq.FlowConfig;
import com.s.handlers.Bus;
import com.s.states.StateSink;

/** What an account's flow ends with; it is made with the bus, the flow's configuration and the account's state sink. */
public final class CompletionHandler {
    public CompletionHandler(Bus bus, FlowConfig config, StateSink callback) {
    }
}
