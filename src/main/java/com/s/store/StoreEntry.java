package com.s.store;

import org.jetbrains.annotations.NotNull;

/** An entry of a {@link Store}, under its name. */
public final class StoreEntry {
    private final Store store;
    private final String name;

    public StoreEntry(@NotNull Store store, @NotNull String name) {
        this.store = store;
        this.name = name;
    }
}
