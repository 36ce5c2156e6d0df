package com.core.config;

/** The card reader's configuration, as the reader provider hands it out. */
public interface ReaderConfig {
}
