package com.s.apdu;

/**
 * A card response kept in {@link ApduResponse#cache}.
 */
public final class CachedResponse {
    public final ApduResponse response;

    public CachedResponse(ApduResponse response) {
        this.response = response;
    }
}
