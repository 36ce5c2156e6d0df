package com.billing.routing;

import java.util.Objects;

/**
 * A named key within a scope; handlers route a session's messages by it.
 */
public final class SessionKey {
    private final KeyScope scope;
    private final String name;

    public SessionKey(KeyScope scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    /** The key's name within its scope. */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SessionKey)) {
            return false;
        }
        SessionKey key = (SessionKey) other;
        return scope == key.scope && Objects.equals(name, key.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scope, name);
    }
}
