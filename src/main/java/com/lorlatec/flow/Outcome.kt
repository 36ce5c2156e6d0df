package com.lorlatec.flow

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * The outcomes that a kernel step ends its transaction with through TransactionContext.finish, each
 * with the message that the cardholder is shown.
 */
enum class Outcome(val messageIdentifier: UiRequest.MessageIdentifier) {
    /** No card answered within the wait. */
    TIMEOUT(UiRequest.MessageIdentifier.PROCESSING_ERROR),

    /** Every candidate application failed to select: the card is to be tried another way. */
    CANDIDATES_EXHAUSTED(UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD),
}
