/*
 * Declares how the data content of an APDU response is turned into a T.
 */
package com.sdk.apdu;

import org.jetbrains.annotations.NotNull;

public interface ApduResponseParser<T> {
    T parse(@NotNull byte[] dataContent);
}
