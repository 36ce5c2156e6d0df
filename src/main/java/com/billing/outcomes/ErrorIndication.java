package com.billing.outcomes;

/** Why a transaction ended on an error. */
public enum ErrorIndication {
    /** The card answered with a status word other than 9000. */
    STATUS_BYTES,
    /** The card's answer is not well-formed. */
    PARSING_ERROR,
    /** The card's data breaks the rules of the transaction. */
    CARD_DATA_ERROR
}
