package com.lorlatec.flow;

import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * The outcomes that end a kernel step's transaction.
 */
public final class Outcomes {
    private Outcomes() {
    }

    /** Launches an outcome with defaulted arguments, as Java callers reach it. */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Ends the context's transaction with the outcome's error, showing the message. Each set bit
         * of {@code defaults} makes the argument at that position (1 identifier, 2 multi) take its
         * default: a processing error, a single message.
         */
        public static void launch(TransactionContext<?> context, OutcomeType type, UiRequest.MessageIdentifier identifier,
                                  boolean multi, int defaults) {
            context.switchTo(type.errorType, (defaults & 2) != 0 ? null : identifier, (defaults & 4) == 0 && multi);
        }
    }
}
