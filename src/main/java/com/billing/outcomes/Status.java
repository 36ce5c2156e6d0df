package com.billing.outcomes;

/** What an outcome tells the reader to do with the card session. */
public enum Status {
    STOP
}
