package com.s.card;

/** The cardholder verification an acquirer's profile takes. */
public enum AcquirerProfile {
    ONLINE_PIN,
    SIGNATURE,
    ONLINE_PIN_AND_SIGNATURE,
    NO_CVM,
    CDCVM_ONLY
}
