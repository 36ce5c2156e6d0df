package com.s.types;

import java.util.Objects;

/**
 * Names a kind of message within a scope: the kind a session's outcome is sent as, and the key its
 * process message builder is registered under. Two with the same scope and name are the same.
 */
public final class MessageType {
    public final String scope;
    public final String name;

    public MessageType(String scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageType)) {
            return false;
        }
        MessageType type = (MessageType) other;
        return scope.equals(type.scope) && name.equals(type.name);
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
