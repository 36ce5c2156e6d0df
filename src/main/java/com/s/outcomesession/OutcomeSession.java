package com.s.outcomesession;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.ids.Identifier;
import com.s.messages.MessageHeader;
import com.s.types.MessageType;

/**
 * The session of a transaction's outcome: where its outcome goes, the states it moves to, and
 * whether the outcome is still to be sent again.
 */
public class OutcomeSession implements com.s.handlers.Session {
    public final Route route;
    public final Transitions transitions;
    public boolean resendPending;
    /** The addresses of the session's messages. */
    public MessageHeader header;
    /** The tags and context of the last process that failed, kept for the handlers after it. */
    public TagMap savedTags;
    public TagMap savedContext;
    /** The tag whose value a failed process is tried again with; null for no retry. */
    public Tag retryTag;
    /** The outcomes prepared for the session's candidates, and the key of the one it is for. */
    public final OutcomeStore outcomes = new OutcomeStore();
    public com.billing.plans.OutcomeParameters2 outcomeKey;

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

    /**
     * The state the session moves to once a handler is done with it, and the one it falls back to
     * after a failed process (the same state unless given).
     */
    public static final class Transitions {
        private final Identifier next;
        private final Identifier fallback;

        public Transitions(Identifier next) {
            this(next, next);
        }

        public Transitions(Identifier next, Identifier fallback) {
            this.next = next;
            this.fallback = fallback;
        }

        public Identifier next() {
            return next;
        }

        public Identifier fallback() {
            return fallback;
        }
    }
}
