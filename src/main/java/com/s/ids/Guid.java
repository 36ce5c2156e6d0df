package com.s.ids;

import java.util.UUID;

/** A unique id of the kernel: of a session, or of the builder registered under it. */
public final class Guid {
    private final UUID value = UUID.randomUUID();

    /** The id as CommandStep's errors name the session. */
    @Override
    public String toString() {
        return value.toString();
    }
}
