package com.s.ei;

/**
 * The position of the decoding loops, stepped one character at a time; Java callers read it as
 * {@code index}, Kotlin callers as {@code count}.
 */
public class ByteCounter {
    public int index;

    public int getCount() {
        return index;
    }

    public void setCount(int count) {
        index = count;
    }
}
