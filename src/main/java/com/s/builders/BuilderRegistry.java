package com.s.builders;

import java.util.Map;

/**
 * The kernel's one builder registry ({@link com.s.registry.BuilderRegistry}) under the name that the
 * outcome handlers use; its builders are registered under the message types they build for.
 */
public final class BuilderRegistry {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Map<Object, ProcessMessageBuilder> BUILDERS = (Map) com.s.registry.BuilderRegistry.builders;

    /** The request bytes that a failed process is run again with, as its retry carries them. */
    private final byte[] data;

    public BuilderRegistry(byte[] data) {
        this.data = data;
    }

    public byte[] data() {
        return data;
    }
}
