package com.lorlatec.engine;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * The end of a kernel step's transaction on an error of the card's or kernel's: the transaction
 * ends with an outcome that carries the error and the message to show.
 */
public interface AccountSwitcher {
    /**
     * @param errorType  the error that ends the transaction
     * @param identifier the message to show, or null for a processing error
     * @param multi      whether the message is one of several shown together
     */
    void switchTo(ErrorType errorType, UiRequest.MessageIdentifier identifier, boolean multi);

    /** The error's end with defaulted arguments, as Java callers reach it. */
    final class Defaults {
        private Defaults() {
        }

        /**
         * Each set bit of {@code defaults} makes the argument at that position (1 identifier,
         * 2 multi) take its default: a processing error, a single message.
         */
        public static void switchTo(AccountSwitcher switcher, ErrorType errorType, UiRequest.MessageIdentifier identifier,
                                    boolean multi, int defaults) {
            switcher.switchTo(errorType,
                    (defaults & 2) != 0 ? null : identifier,
                    (defaults & 4) == 0 && multi);
        }
    }
}
