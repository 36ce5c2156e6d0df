package com.s.outcome;

import com.billing.plans.TagMap;
import com.s.hex.HexValue;
import com.zalratec.response.ErrorIndication;

/**
 * What a session handler sets for its error outcome before it builds it: the identifier of the
 * application it was about (the DF name, tag 84), the error indication (tag DF8115) and the card's
 * status word.
 */
public abstract class OutcomeBuilder {
    public final Value<HexValue> identifier = new Value<>();
    public final ErrorIndication errorIndication = new ErrorIndication();
    public final Value<Short> statusWord = new Value<>();

    /** The outcome that ends the session for the reason given. */
    public abstract TagMap build(com.s.reasons.OutcomeReason reason);

    /** One value of the outcome; null while not set. */
    public static final class Value<T> {
        private T value;

        public void set(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }
    }
}
