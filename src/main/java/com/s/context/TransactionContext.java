package com.s.context;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.hex.HexValue;
import com.s.ids.Guid;
import com.s.ids.Identifier;
import com.s.tlv.Component;
import com.s.types.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 * The session of application selection that its message handlers share: the message types it
 * sends, the terminal's configurations (tag maps), the card's directory entries (components), the
 * pairs matched between them, the transaction type (tag 9C) and the identifier last selected.
 */
public class TransactionContext extends com.s.outcomesession.OutcomeSession
        implements com.s.core.TransactionState {
    public final MessageSetup messageSetup;
    public List<TagMap> tagMaps = new ArrayList<>();
    public List<Component> components = new ArrayList<>();
    public MatchCollector collector = new MatchCollector();
    public Tag transactionType;
    public Tag additionalTag;
    public HexValue lastIdentifier;
    public final Result result = new Result();

    public TransactionContext(Route route, Transitions transitions, MessageSetup messageSetup) {
        super(route, transitions);
        this.messageSetup = messageSetup;
    }

    /**
     * The types of the session's messages (the first it sends, and the one that carries the data
     * objects read), and the id of the session they are built for.
     */
    public static final class MessageSetup {
        private final MessageType primaryType;
        private final MessageType secondaryType;
        private final Guid sessionId;

        public MessageSetup(MessageType primaryType, MessageType secondaryType, Guid sessionId) {
            this.primaryType = primaryType;
            this.secondaryType = secondaryType;
            this.sessionId = sessionId;
        }

        public MessageType primaryType() {
            return primaryType;
        }

        public MessageType secondaryType() {
            return secondaryType;
        }

        public Guid parameters() {
            return sessionId;
        }
    }

    /** The result that a handler gives its callback once done: the state the session moves to next. */
    public final class Result {
        public Identifier build() {
            return transitions.next();
        }
    }
}
