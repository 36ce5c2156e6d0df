package com.s.ids;

import org.jetbrains.annotations.NotNull;

/** The spaces that {@link Identifier}s are named in, under the name the kernel's state tables use. */
public final class Namespace {
    private Namespace() {
    }

    /** The root space: the default one, that the reader flow's states and events use. */
    @NotNull
    public static IdentifierSpace root() {
        return IdentifierSpace.getDefault();
    }
}
