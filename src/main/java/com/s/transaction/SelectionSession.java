package com.s.transaction;

import com.billing.plans.OutcomeParameters2;
import com.s.date.UnixTime;
import com.s.handlers.Session;
import com.s.ids.Identifier;
import com.s.messages.MessageHeader;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import org.jetbrains.annotations.NotNull;

/**
 * The session of one application selection: its candidates and the one selected, the reader the
 * SELECT goes through, the kernel the selection is for, the state the session moves to after a
 * SELECT, and the time its outcome is stamped with.
 */
public class SelectionSession implements Session {
    public final CandidateList candidates;
    public OutcomeParameters2 selected;
    public final Reader reader;
    public final Kernel kernel;
    public final Route route;
    public final UnixTime unixTime = new UnixTime();

    public SelectionSession(@NotNull CandidateList candidates, @NotNull Reader reader, @NotNull Kernel kernel,
                            @NotNull Route route) {
        this.candidates = candidates;
        this.reader = reader;
        this.kernel = kernel;
        this.route = route;
    }

    /** The reader's link to the card. */
    public interface Reader {
        @NotNull
        CardConnector<byte[]> transceiver();
    }

    /** The kernel: its identifier (its processor's key) and the addresses of its messages. */
    public static final class Kernel {
        private final Identifier id;
        private final MessageHeader parameters;

        public Kernel(@NotNull Identifier id, @NotNull MessageHeader parameters) {
            this.id = id;
            this.parameters = parameters;
        }

        @NotNull
        public Identifier id() {
            return id;
        }

        @NotNull
        public MessageHeader parameters() {
            return parameters;
        }
    }

    /** The state the session moves to once a SELECT is sent. */
    public static final class Route {
        private final Identifier next;

        public Route(@NotNull Identifier next) {
            this.next = next;
        }

        @NotNull
        public Identifier next() {
            return next;
        }
    }
}
