package com.s.listener;

/**
 * A listener that a transaction session is registered with or attached to; the session's type is
 * its type argument.
 */
public interface Listener<T> {
}
