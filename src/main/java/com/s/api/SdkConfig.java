package com.s.api;

/** The reader SDK's configuration, that a {@link SdkBuilder} builds the reader with. */
public interface SdkConfig {
}
