package com.s.logging;

import org.jetbrains.annotations.Nullable;

/** The process-wide {@link LogSink} of the reader SDK. */
public final class Logging {
    @Nullable
    private static volatile LogSink sink;

    private Logging() {
    }

    public static void setSink(@Nullable LogSink logSink) {
        sink = logSink;
    }
}
