package com.lorlatec.filter;

/**
 * Decides whether a value passes a check.
 */
public interface Filter<T> {
    boolean matches(T value);

    /** The same decision, by the name that the TLV handlers of com/sdk call. */
    default boolean accept(T value) {
        return matches(value);
    }
}
