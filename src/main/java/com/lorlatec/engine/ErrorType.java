package com.lorlatec.engine;

/**
 * The kind of error that ends a kernel step's transaction through {@link AccountSwitcher}.
 */
public enum ErrorType {
    /** The card's data is wrong, e.g. a tag given twice. */
    CARD_DATA_ERROR
}
