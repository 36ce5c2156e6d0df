package com.billing.builders;

import com.billing.outcomes.Status;
import com.billing.payloads.OutcomePayload;
import com.s.emvcodes.Outcome;

/**
 * Builds the payload of an outcome message from the outcome set on it, the status of its response
 * builders and the user interface request it is given.
 */
public final class OutcomeMessageBuilder {
    public Field<Outcome> outcome;
    private final Field<Status> status;
    private Object userInterface;

    OutcomeMessageBuilder(Field<Status> status) {
        this.status = status;
    }

    public OutcomeMessageBuilder with(Field<Object> userInterface) {
        this.userInterface = userInterface.get();
        return this;
    }

    public OutcomePayload build() {
        return new OutcomePayload(outcome == null ? null : outcome.get(), status.get(), userInterface);
    }
}
