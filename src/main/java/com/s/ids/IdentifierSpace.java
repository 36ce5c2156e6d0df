package com.s.ids;

import org.jetbrains.annotations.NotNull;

/** The space that an {@link Identifier}'s name is unique in; the reader flow's states and events use the default one. */
public final class IdentifierSpace {
    private static final IdentifierSpace DEFAULT = new IdentifierSpace("default");

    private final String name;

    private IdentifierSpace(@NotNull String name) {
        this.name = name;
    }

    @NotNull
    public static IdentifierSpace getDefault() {
        return DEFAULT;
    }

    @Override
    public String toString() {
        return name;
    }
}
