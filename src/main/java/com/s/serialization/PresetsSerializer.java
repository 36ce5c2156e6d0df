package com.s.serialization;

import com.s.util.JsonUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Writes objects as JSON through the shared Gson and its preset adapters (bytes as hex, TLVs,
 * ByteInfo).
 */
public final class PresetsSerializer {
    private PresetsSerializer() {
    }

    @NotNull
    public static String serialize(@NotNull Object value) {
        return JsonUtils.toJson(value);
    }
}
