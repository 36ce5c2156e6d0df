package com.zalratec.tlv;

import com.zalratec.bytes.Bytes;

import org.jetbrains.annotations.NotNull;

/** One entry of a data object list (DOL): the tag of a data object and the length its value takes. */
public final class DolEntry {
    private final Bytes tag;
    private final Integer length;

    public DolEntry(@NotNull Bytes tag, @NotNull Integer length) {
        this.tag = tag;
        this.length = length;
    }

    @NotNull
    public Bytes tag() {
        return tag;
    }

    @NotNull
    public Integer length() {
        return length;
    }
}
