package com.zalratec.ids;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/** Names a kernel module, an account or a state machine: two identifiers are the same when their scope and name are. */
public final class Identifier {
    private final Scope scope;
    private final String name;

    public Identifier(@NotNull Scope scope, @NotNull String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).scope == scope && ((Identifier) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scope, name);
    }

    @Override
    public String toString() {
        return scope + ":" + name;
    }
}
