package com.s.io;

/**
 * The terminal side of a command: where a command handler's input came from.
 */
public interface IoTerminal {
}
