package com.s.fc;

/** The terminal's configuration, as a terminal config builder builds it: the reader's tags and the terminal's own. */
public interface TerminalConfigResult {
}
