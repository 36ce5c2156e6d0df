package com.sdk.card;

/**
 * What the session with the card has given so far: whether a contact (chip) result and a
 * contactless result are present.
 */
public final class SessionFlags {
    public boolean contactResult;
    public boolean contactlessResult;

    public boolean hasContactResult() {
        return contactResult;
    }

    public boolean hasContactlessResult() {
        return contactlessResult;
    }
}
