package com.lorlatec.filter;

/**
 * Decides whether a value passes a check.
 */
public interface Filter<T> {
    boolean matches(T value);
}
