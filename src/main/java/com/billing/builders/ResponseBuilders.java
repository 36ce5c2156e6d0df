package com.billing.builders;

import com.billing.messages.Message;
import com.billing.messages.MessageBuilder;
import com.billing.outcomes.ErrorIndication;
import com.billing.outcomes.Status;
import com.billing.outcomes.Violation;
import com.billing.payloads.OutcomePayload;
import com.billing.routing.SessionKey;
import com.s.emvcodes.Outcome;

/**
 * Builds the outcome messages of a flow: an outcome, status and user interface request set on it,
 * or an error that ends the application. Its messages go to the reply key it is made with.
 */
public final class ResponseBuilders {
    public final Field<Outcome> outcome = new Field<>();
    public final Field<Status> status = new Field<>();
    public final Field<Object> userInterface = new Field<>();
    public final OutcomeMessageBuilder outcomeMessage = new OutcomeMessageBuilder(status);

    private final SessionKey replyKey;

    public ResponseBuilders(SessionKey replyKey) {
        this.replyKey = replyKey;
    }

    /** Clears what an earlier response set. */
    public void prepare() {
        outcome.clear();
        status.clear();
        userInterface.clear();
        outcomeMessage.outcome = null;
    }

    public Message errorResponse(ErrorIndication error) {
        return endApplication(error, (short) 0, null);
    }

    public Message statusResponse(ErrorIndication error, short statusWord) {
        return endApplication(error, statusWord, null);
    }

    public Message violationResponse(Violation violation) {
        return endApplication(ErrorIndication.CARD_DATA_ERROR, (short) 0, violation);
    }

    private Message endApplication(ErrorIndication error, short statusWord, Violation violation) {
        outcome.set(Outcome.END_APPLICATION);
        status.set(Status.STOP);
        MessageBuilder builder = new MessageBuilder();
        builder.key = replyKey;
        builder.payload = new OutcomePayload(outcome.get(), status.get(), userInterface.get(), error, statusWord,
                violation);
        return builder.build();
    }
}
