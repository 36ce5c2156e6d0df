package com.lorlatec.flow;

import com.s.ec.StatusMessages;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Ends a kernel step's transaction for a {@link TerminationReason}: the application ends with an
 * outcome that shows the reason's message.
 */
public final class Terminator {
    private Terminator() {
    }

    /** The termination with defaulted arguments, as Java callers reach it. */
    public static final class Defaults {
        private Defaults() {
        }

        /**
         * Each set bit of {@code defaults} makes the argument at that position (1 identifier, 2 multi)
         * take its default: the reason's own message, a single message.
         */
        public static void terminate(@NotNull TransactionContext<?> context, @NotNull TerminationReason reason,
                                     UiRequest.MessageIdentifier identifier, boolean multi, int defaults) {
            context.fail(StatusMessages.ERROR, (defaults & 2) != 0 ? reason.message : identifier,
                    (defaults & 4) == 0 && multi);
        }
    }
}
