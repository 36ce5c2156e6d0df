package com.lorlatec.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * Why a kernel step ends the transaction through {@link Terminator}, with the message shown for it.
 */
public enum TerminationReason {
    /**
     * No application of the card is one the reader supports (an empty candidate list): EMV Contactless
     * Book B ends the application and asks for another card or interface.
     */
    NO_CANDIDATES(UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD);

    final UiRequest.MessageIdentifier message;

    TerminationReason(UiRequest.MessageIdentifier message) {
        this.message = message;
    }
}
