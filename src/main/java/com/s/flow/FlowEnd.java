package com.s.flow;

import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;

/**
 * The end of a whole flow with a result: the transaction ends its application with an outcome that
 * carries the result and the message to show.
 */
public final class FlowEnd {
    private FlowEnd() {
    }

    /** The ending with defaulted arguments, as Java callers reach it. */
    public static final class Defaults {
        private Defaults() {
        }

        /**
         * Each set bit of {@code defaults} makes the argument at that position (1 result, 2 identifier,
         * 4 multi) take its default: a processing error message, shown alone.
         */
        public static void finish(@NotNull TransactionContext<?> context, @NotNull FlowResult result,
                                  UiRequest.MessageIdentifier identifier, boolean multi, int defaults) {
            context.finish(result, (defaults & 2) != 0 ? null : identifier, (defaults & 4) == 0 && multi);
        }
    }
}
