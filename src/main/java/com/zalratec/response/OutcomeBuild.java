package com.zalratec.response;

import com.billing.plans.TagMap;
import com.s.emvcodes.Outcome;
import com.s.emvcodes.StatusCode;
import com.zalratec.emvcodes.ErrorCode;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;

/** The outcome that a state prepares: its parameters, error indication and data, and the builder of its message. */
public final class OutcomeBuild {
    public final OutcomeParameters parameters = new OutcomeParameters();
    public final ErrorIndication errorIndication = new ErrorIndication();
    public final OutcomeMessageBuilder messageBuilder;
    public final TagMap data;

    public OutcomeBuild(Handle handle, TagMap data) {
        this.data = data;
        this.messageBuilder = new OutcomeMessageBuilder(handle, errorIndication);
    }

    /** Clears the error indication. */
    public void initErrorIndication() {
        errorIndication.reset();
    }

    /** The outcome END APPLICATION for a level-2 error. */
    public Message buildError(ErrorCode error) {
        errorIndication.setError(error);
        return endApplication();
    }

    /** The END APPLICATION outcome, with the error indication as it stands. */
    public Message endApplication() {
        parameters.setOutcome(Outcome.END_APPLICATION);
        parameters.setStatus(StatusCode.NA);
        messageBuilder.parameters = parameters;
        return messageBuilder.build(data).toMessage();
    }
}
