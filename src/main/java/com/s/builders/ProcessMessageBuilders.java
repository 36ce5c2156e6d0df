package com.s.builders;

import java.util.Map;

/**
 * The builders of the kernel's process messages, each registered under the processor type it
 * builds for: the kernel's one registry, {@link com.s.registry.BuilderRegistry#builders}.
 */
public final class ProcessMessageBuilders {
    public static final Map<Object, Object> builders = com.s.registry.BuilderRegistry.builders;

    // The same registry under the name that the flow handlers use, read as the builders it holds.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Map<Object, ProcessMessageBuilder> REGISTRY = (Map) builders;

    private ProcessMessageBuilders() {
    }
}
