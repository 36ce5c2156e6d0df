package com.s.bytes;

/**
 * Holds bytes that can be dropped or wiped once they are no longer needed.
 */
public interface Clearable {
    void clear();
}
