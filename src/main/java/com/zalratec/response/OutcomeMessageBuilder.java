package com.zalratec.response;

import com.billing.plans.TagMap;
import com.zalratec.messages.Handle;

/** Builds a run's outcome from its data, the outcome parameters given to it and the error indication. */
public final class OutcomeMessageBuilder {
    private final Handle handle;
    private final ErrorIndication errorIndication;
    public OutcomeParameters parameters;

    OutcomeMessageBuilder(Handle handle, ErrorIndication errorIndication) {
        this.handle = handle;
        this.errorIndication = errorIndication;
    }

    public OutcomeRecord build(TagMap data) {
        return new OutcomeRecord(handle, data, parameters == null ? new OutcomeParameters() : parameters, errorIndication);
    }
}
