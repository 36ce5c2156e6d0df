package com.s.logging;

/** Where the reader SDK's log goes, as the app sets it. */
public interface LogSink {
}
