package com.gardatia.flow;

import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * Ends a flow step's transaction: an END_APPLICATION outcome carrying the code and message asked for.
 */
public final class OutcomeReporter {
    private OutcomeReporter() {
    }

    /** The outcome with defaulted arguments, as Java callers reach it. */
    public static final class Defaults {
        private Defaults() {
        }

        /**
         * Each set bit of {@code defaults} makes the argument at that position (0 code, 1 identifier,
         * 2 multi) take its default: END_APPLICATION, no message of its own, a single message.
         */
        public static void complete(TransactionContext<?> context, int code, UiRequest.MessageIdentifier identifier,
                                    boolean multi, int defaults) {
            context.fail((defaults & 1) != 0 ? OutcomeCodes.END_APPLICATION : code,
                    (defaults & 2) != 0 ? null : identifier,
                    (defaults & 4) == 0 && multi);
        }
    }

    /** The same outcome, by the name that the entry point's flow setup (com.s.ae.TransactionHandler2) reports it. */
    public static final class Helpers {
        private Helpers() {
        }

        public static void report(TransactionContext<?> context, int code, UiRequest.MessageIdentifier identifier,
                                  boolean multi, int defaults) {
            Defaults.complete(context, code, identifier, multi, defaults);
        }
    }
}
