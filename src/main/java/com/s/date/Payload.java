package com.s.date;

import org.jetbrains.annotations.NotNull;

/**
 * The value of a data object as the kernel's checks read it: its bytes, and the same as hex digits.
 */
public interface Payload {
    int size();

    /** A copy of the value bytes. */
    @NotNull
    byte[] bytes();

    /** The value as upper-case hex digits, two a byte. */
    @NotNull
    String asString();
}
