package com.s.processing;

import java.util.Map;

/**
 * The processors of the kernel's process messages, each under the key it builds for: the kernel's one
 * registry, {@link com.s.registry.BuilderRegistry#builders}, under the name the selection handler uses.
 */
public final class ProcessorRegistry {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Map<Object, Processor> processors = (Map) com.s.registry.BuilderRegistry.builders;

    private ProcessorRegistry() {
    }
}
