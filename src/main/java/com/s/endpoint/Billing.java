package com.s.endpoint;

/**
 * An endpoint of the kernel's service: a path on a connection. Two endpoints with the same
 * connection and path are the same.
 */
public final class Billing {
    public final Connect connection;
    public final String path;

    public Billing(Connect connection, String path) {
        this.connection = connection;
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Billing)) {
            return false;
        }
        Billing endpoint = (Billing) other;
        return connection == endpoint.connection && path.equals(endpoint.path);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(connection) + path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
