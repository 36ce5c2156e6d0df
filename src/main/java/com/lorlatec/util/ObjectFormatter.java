package com.lorlatec.util;

import org.jetbrains.annotations.NotNull;

/** The text of a data object: its class and fields, as the kernel's other formatters give it. */
public final class ObjectFormatter {
    private ObjectFormatter() {
    }

    @NotNull
    public static String format(@NotNull Object value) {
        return com.sdk.util.Describe.describe(value);
    }
}
