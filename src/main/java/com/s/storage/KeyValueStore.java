/*
 * String store; put takes the value before the key, and get may return null.
 */
package com.s.storage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KeyValueStore {
    void put(@NotNull String value, @NotNull String key);

    @Nullable
    String get(@NotNull String key);
}
