package com.s.ei;

/**
 * Holds a simple int value.
 */
public class IntValueHolder {
    public int value;
}
