package com.s.tags;

/** A data object whose value is one number. */
public interface ValueTag {
    int getValue();
}
