package com.zalratec.keys;

import com.s.address.Address;

import org.jetbrains.annotations.NotNull;

/**
 * The key of one of the kernel's services on the bus: the address (type) of its messages. A builder
 * is registered under its key, and a message built for a key has the key's address as its type.
 */
public final class ServiceKey {
    @NotNull
    private final Address address;

    public ServiceKey(@NotNull Address address) {
        this.address = address;
    }

    @NotNull
    public Address address() {
        return address;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServiceKey && address.equals(((ServiceKey) other).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return "ServiceKey(" + address + ")";
    }
}
