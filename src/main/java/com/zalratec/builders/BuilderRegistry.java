package com.zalratec.builders;

import java.util.Map;

/**
 * The message builders of the reader kernel, each under the key its terminal names it by. It is the
 * kernel's one builder registry ({@link com.s.registry.BuilderRegistry}) under the name that the
 * zalratec kernel's steps use.
 */
public final class BuilderRegistry {
    public static final Map<Object, Object> builders = com.s.registry.BuilderRegistry.builders;

    private BuilderRegistry() {
    }
}
