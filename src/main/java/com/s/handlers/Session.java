package com.s.handlers;

/**
 * A session of the kernel: the state that the handlers of one flow share while its messages arrive.
 */
public interface Session {
}
