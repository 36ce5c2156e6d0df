package com.s.store;

import org.jetbrains.annotations.NotNull;

/** The kernel's one store, whose entries EntryRegistry names. */
public final class Store {
    private static final Store INSTANCE = new Store();

    private Store() {
    }

    @NotNull
    public static Store getInstance() {
        return INSTANCE;
    }
}
