package com.s.logging;

import org.jetbrains.annotations.NotNull;

/**
 * The kernel's logger for one class: its log tag names the SDK part, the class and the SDK's version.
 */
public final class Logger {
    private final String tag;

    private Logger(@NotNull String tag) {
        this.tag = tag;
    }

    @NotNull
    public static Logger create(@NotNull String component, @NotNull String className, @NotNull String version) {
        return new Logger(component + "/" + className + "@" + version);
    }

    @Override
    public String toString() {
        return tag;
    }
}
