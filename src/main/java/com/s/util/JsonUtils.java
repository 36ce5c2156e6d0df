/*
 * Serializes any object with the shared Gson from GsonHolder, so its registered adapters and
 * pretty printing apply.
 */
package com.s.util;

import com.s.json.GsonHolder;

import org.jetbrains.annotations.NotNull;

public final class JsonUtils {
    @NotNull
    public static final String toJson(@NotNull Object bean) {
        return GsonHolder.INSTANCE.getGson().toJson(bean);
    }



}
