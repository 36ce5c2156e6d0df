package com.core.reader;

/** The card reader's service, as the reader provider hands it out. */
public interface ReaderService {
}
