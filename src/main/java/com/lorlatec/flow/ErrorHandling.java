package com.lorlatec.flow;

import com.s.ec.StatusMessages;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * The failure of a kernel step: the step's transaction ends with an outcome that says it failed,
 * carrying the message to show.
 */
public interface ErrorHandling {
    /**
     * @param resId      the code of the message to show
     * @param identifier the message to show, or null for a processing error
     * @param multi      whether the message is one of several shown together
     */
    void fail(int resId, UiRequest.MessageIdentifier identifier, boolean multi);

    /** The failure with defaulted arguments, as Java callers reach it. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Each set bit of {@code defaults} makes the argument at that position (0 resId, 1 identifier,
         * 2 multi) take its default: the error message code, a processing error, a single message.
         */
        public static void fail(ErrorHandling handling, int resId, UiRequest.MessageIdentifier identifier,
                                boolean multi, int defaults) {
            handling.fail((defaults & 1) != 0 ? StatusMessages.ERROR : resId,
                    (defaults & 2) != 0 ? null : identifier,
                    (defaults & 4) == 0 && multi);
        }
    }
}
