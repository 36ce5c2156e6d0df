package com.zalratec.emvcodes;

/** What an event that a reader kernel's state reports or receives tells. */
public enum EventType {
    /** The data that a state waited for came. */
    DATA_RECEIVED,
    /** The data that a state waited for did not come in its time. */
    TIME_OUT
}
