/*
 * Declares a store exposing a non-null byte array, replaceable with nullable bytes, resettable,
 * and fed string key-value pairs.
 */
package com.s.datastore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransactionDataStore {
    @NotNull
    byte[] getData();

    void setData(@Nullable byte[] data);

    void reset();

    void storeKeyValue(@NotNull String key, @NotNull String value);
}
