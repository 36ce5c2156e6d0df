package com.s.ids;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/** Names a state or an event of a flow: two identifiers are the same when their space and name are. */
public final class Identifier {
    private final IdentifierSpace space;
    private final String name;

    public Identifier(@NotNull IdentifierSpace space, @NotNull String name) {
        this.space = space;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).space == space && ((Identifier) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(space, name);
    }

    @Override
    public String toString() {
        return space + ":" + name;
    }
}
