package com.s.api;

/** The reader SDK as a {@link SdkBuilder} builds it. */
public interface ContactlessReader {
}
