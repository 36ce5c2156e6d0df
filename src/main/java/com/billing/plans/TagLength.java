package com.billing.plans;

import com.billing.date.Bytes;

import org.jetbrains.annotations.NotNull;

/** One entry of a data object list: a tag and the length its value is to have. */
public final class TagLength {
    @NotNull
    private final Bytes tag;
    private final byte length;

    public TagLength(@NotNull Bytes tag, @NotNull Byte length) {
        this.tag = tag;
        this.length = length;
    }

    @NotNull
    public Bytes getTag() {
        return tag;
    }

    /** The length as an unsigned value. */
    public int getLength() {
        return length & 0xFF;
    }
}
