package com.zalratec.logging;

import org.jetbrains.annotations.NotNull;

/** The logger of one class of the reader kernel: its component, the class's name and the kernel's version. */
public final class Logger {
    private final String component;
    private final String name;
    private final String version;

    private Logger(String component, String name, String version) {
        this.component = component;
        this.name = name;
        this.version = version;
    }

    @NotNull
    public static Logger create(@NotNull String component, @NotNull String name, @NotNull String version) {
        return new Logger(component, name, version);
    }

    @Override
    public String toString() {
        return component + "/" + name + " " + version;
    }
}
