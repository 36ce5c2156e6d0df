package com.s.api;

/** The contactless card reader that the kernel's commands go through. */
public interface CardReader {
    /** Whether the reader can take commands now. */
    boolean isAvailable();
}
