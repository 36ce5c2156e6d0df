package com.billing.logging;

/**
 * A logger named by its component, tag and version.
 */
public final class Logger {
    private final String component;
    private final String tag;
    private final String version;

    private Logger(String component, String tag, String version) {
        this.component = component;
        this.tag = tag;
        this.version = version;
    }

    public static Logger create(String component, String tag, String version) {
        return new Logger(component, tag, version);
    }

    @Override
    public String toString() {
        return component + "/" + tag + " " + version;
    }
}
