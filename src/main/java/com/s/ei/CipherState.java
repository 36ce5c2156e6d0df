package com.s.ei;

/** The running position and current character of the transaction context's string decoding. */
public final class CipherState {
    public int index;
    public char value;
}
