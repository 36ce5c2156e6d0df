package com.s.sensitive;

/**
 * Card data that is wiped from memory once it is no longer needed.
 */
public interface Clearable {
    void clear();
}
