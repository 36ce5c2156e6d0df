package com.s.checks;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

/** An optional data object of the card: its tag and the lengths its value may have. */
public final class OptionalCheckRule {
    @NotNull
    public final String tag;
    @NotNull
    public final IntRange length;

    public OptionalCheckRule(@NotNull String tag, @NotNull IntRange length) {
        this.tag = tag;
        this.length = length;
    }
}
