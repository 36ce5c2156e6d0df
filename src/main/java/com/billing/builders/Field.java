package com.billing.builders;

/** One value of a response being built; cleared before the next response. */
public final class Field<T> {
    private T value;

    public void set(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    void clear() {
        value = null;
    }
}
