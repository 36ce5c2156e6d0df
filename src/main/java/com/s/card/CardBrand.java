package com.s.card;

/** The card brands whose tag defaults differ. */
public enum CardBrand {
    MASTERCARD,
    MAESTRO,
    US_MAESTRO
}
