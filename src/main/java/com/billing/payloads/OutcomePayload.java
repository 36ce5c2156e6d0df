package com.billing.payloads;

import com.billing.outcomes.ErrorIndication;
import com.billing.outcomes.Status;
import com.billing.outcomes.Violation;
import com.s.emvcodes.Outcome;
import com.s.messages.Body;

/**
 * A message payload with a transaction's outcome, its status and user interface request, and
 * what went wrong where the outcome ends the transaction on an error: the error, the card's status
 * word, or the rule the card's answer broke.
 */
public final class OutcomePayload extends Body {
    public final Outcome outcome;
    public final Status status;
    public final Object userInterface;
    public final ErrorIndication error;
    public final short statusWord;
    public final Violation violation;

    public OutcomePayload(Outcome outcome, Status status, Object userInterface) {
        this(outcome, status, userInterface, null, (short) 0, null);
    }

    public OutcomePayload(Outcome outcome, Status status, Object userInterface, ErrorIndication error,
                          short statusWord, Violation violation) {
        this.outcome = outcome;
        this.status = status;
        this.userInterface = userInterface;
        this.error = error;
        this.statusWord = statusWord;
        this.violation = violation;
    }
}
