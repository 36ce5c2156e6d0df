package com.s.handlers;

/**
 * The terminal that an SDK part works for when it starts a step or a session: the SDK's own
 * terminal types implement it, and a part casts it to the one it expects.
 */
public interface Terminal {
}
