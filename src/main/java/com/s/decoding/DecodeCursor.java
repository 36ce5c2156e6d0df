package com.s.decoding;

/** The position of TerminalConfig's walk over its hidden text, which only the members it reaches by reflection move. */
public final class DecodeCursor {
    public int position;
}
