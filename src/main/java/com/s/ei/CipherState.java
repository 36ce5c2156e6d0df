package com.s.ei;

/** The running position and current character of the transaction context's string decoding. */
public final class CipherState {
    public int index;
    public char value;
    /** The key-state character of the current position, as ApplicationSelectionHandler's decoding reads it. */
    public char current;
}
