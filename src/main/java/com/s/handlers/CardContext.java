package com.s.handlers;

/**
 * The context of a card session; its state holds the session's data object stores.
 */
public interface CardContext {
    Object getState();
}
