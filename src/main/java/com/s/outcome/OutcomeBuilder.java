package com.s.outcome;

import com.billing.builders.Field;
import com.billing.plans.TagMap;
import com.s.hex.HexValue;
import com.zalratec.response.ErrorIndication;

/**
 * What a session handler sets for its error outcome before it builds it: the identifier of the
 * application it was about (the DF name, tag 84), the error indication (tag DF8115) and the card's
 * status word.
 */
public abstract class OutcomeBuilder {
    public final Field<HexValue> identifier = new Field<>();
    public final ErrorIndication errorIndication = new ErrorIndication();
    public final Field<Short> statusWord = new Field<>();

    /** The outcome that ends the session for the reason given. */
    public abstract TagMap build(com.s.reasons.OutcomeReason reason);
}
