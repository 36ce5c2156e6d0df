package com.s.builders;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The builders of the kernel's process messages, each registered under the processor type it
 * builds for.
 */
public final class ProcessMessageBuilders {
    public static final Map<Object, Object> builders = new ConcurrentHashMap<>();

    // The same registry under the name that the flow handlers use.
    public static final Map<Object, Object> REGISTRY = builders;

    private ProcessMessageBuilders() {
    }
}
