package com.s.ids;

import java.util.UUID;

/** A unique id of the kernel: of a session, or of the builder registered under it. */
public final class Guid {
    private final UUID value = UUID.randomUUID();

    @Override
    public boolean equals(Object other) {
        return other instanceof Guid && ((Guid) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
