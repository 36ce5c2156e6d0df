package com.s.tlv;

/**
 * The stores of a card session's data objects: those read from the card (its files) and those the
 * kernel builds for its requests.
 */
public interface TlvRepository {
    TlvStore getFileStore();

    TlvStore getRequestBuilder();
}
