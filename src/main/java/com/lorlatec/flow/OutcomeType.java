package com.lorlatec.flow;

import com.lorlatec.engine.ErrorType;

/**
 * The outcomes a kernel step launches through {@link Outcomes} when it ends its transaction, each
 * with the kind of error it ends with.
 */
public enum OutcomeType {
    /** The card's data is wrong, e.g. a data object of the wrong length. */
    DATA_ERROR(ErrorType.CARD_DATA_ERROR);

    final ErrorType errorType;

    OutcomeType(ErrorType errorType) {
        this.errorType = errorType;
    }
}
