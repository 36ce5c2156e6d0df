package com.zalratec.ids;

import org.jetbrains.annotations.NotNull;

/** The space that an {@link Identifier}'s name is unique in; the kernel's modules use the default one. */
public final class Scope {
    private static final Scope DEFAULT = new Scope("default");

    private final String name;

    private Scope(@NotNull String name) {
        this.name = name;
    }

    @NotNull
    public static Scope defaultScope() {
        return DEFAULT;
    }

    @Override
    public String toString() {
        return name;
    }
}
