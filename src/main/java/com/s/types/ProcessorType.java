package com.s.types;

/**
 * Names the processor that an SDK part builds its process messages for: a name within a scope.
 * Two processor types with the same scope and name are the same; the message builders are
 * registered under them.
 */
public final class ProcessorType {
    public final String scope;
    public final String name;

    public ProcessorType(String scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessorType)) {
            return false;
        }
        ProcessorType type = (ProcessorType) other;
        return scope.equals(type.scope) && name.equals(type.name);
    }

    @Override
    public int hashCode() {
        return 31 * scope.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        return scope + "/" + name;
    }
}
