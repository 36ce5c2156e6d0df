package com.sdk.processing;

import com.lorlatec.flow.ErrorHandling;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Stops a transaction from one of its steps: the transaction ends with an outcome that says it
 * failed, with the message given.
 */
public final class TransactionStop {
    private TransactionStop() {
    }

    /** The stop with defaulted arguments, as Java callers reach it. */
    public static final class Defaults {
        private Defaults() {
        }

        /**
         * Each set bit of {@code defaults} makes the argument at that position (0 code, 1 identifier,
         * 2 multi) take its default, as in {@link ErrorHandling.DefaultImpls#fail}.
         */
        public static void stop(@NotNull TransactionContext<?> context, int code, UiRequest.MessageIdentifier identifier,
                                boolean multi, int defaults) {
            ErrorHandling.DefaultImpls.fail(context, code, identifier, multi, defaults);
        }
    }
}
