package com.s.outcomesession;

import com.s.ids.Identifier;
import com.s.types.MessageType;

/**
 * The session of a transaction's outcome: where its outcome goes, the states it moves to, and
 * whether the outcome is still to be sent again.
 */
public class OutcomeSession implements com.s.handlers.Session {
    public final Route route;
    public final Transitions transitions;
    public boolean resendPending;

    public OutcomeSession(Route route, Transitions transitions) {
        this.route = route;
        this.transitions = transitions;
    }

    /** The key of the process that builds the session's messages, and the type its outcome is sent as. */
    public static final class Route {
        private final MessageType processKey;
        private final MessageType messageType;

        public Route(MessageType processKey, MessageType messageType) {
            this.processKey = processKey;
            this.messageType = messageType;
        }

        public MessageType processKey() {
            return processKey;
        }

        public MessageType messageType() {
            return messageType;
        }
    }

    /** The state the session moves to once a handler is done with it. */
    public static final class Transitions {
        private final Identifier next;

        public Transitions(Identifier next) {
            this.next = next;
        }

        public Identifier next() {
            return next;
        }
    }
}
