package com.billing.plans;

import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One data object of the kernel's data dictionary: its tag number (the tag bytes read as a
 * big-endian int, e.g. 0x9F02) and its value. A constructed object also holds the objects its
 * value encodes.
 */
public class Tag implements com.s.tlv.Component {
    private final int number;
    @NotNull
    private TlvData payload;
    @NotNull
    private final List<Tag> children;

    public Tag(int number, @Nullable TlvData payload) {
        this(number, payload, Collections.emptyList());
    }

    Tag(int number, @Nullable TlvData payload, @NotNull List<Tag> children) {
        this.number = number;
        this.payload = payload == null ? new TlvData(null) : payload;
        this.children = children;
    }

    public final int getNumber() {
        return number;
    }

    /** The tag number, the kind of data object this is; the same as {@link #getNumber()}. */
    public final int kind() {
        return number;
    }

    /** The tag number; the same as {@link #getNumber()}. */
    public final int getId() {
        return number;
    }

    /** The tag number; the same as {@link #getNumber()}. */
    public final int getTagId() {
        return number;
    }

    /** Replaces the value, for the objects whose value a kernel step sets (the GENERATE AC reference control parameter). */
    protected final void setPayload(@NotNull TlvData payload) {
        this.payload = payload;
    }

    @NotNull
    public final TlvData getPayload() {
        return payload;
    }

    /** The value; the same as {@link #getPayload()}. */
    @NotNull
    public final TlvData value() {
        return payload;
    }

    /** Bit 6 of the first tag byte marks a constructed object. */
    public final boolean isConstructed() {
        int first = number;
        while ((first & ~0xFF) != 0) {
            first >>>= 8;
        }
        return (first & 0x20) != 0;
    }

    /** The objects inside a constructed object's value, in their order. */
    @NotNull
    public final List<Tag> getChildren() {
        return new ArrayList<>(children);
    }

    /** The format of the value, as a DOL fits it to an entry's length. */
    @NotNull
    public final com.zalratec.dol.DataFormat format() {
        return com.zalratec.dol.DataFormat.of(number);
    }

    /** Where the dictionary says this object comes from. */
    @NotNull
    public final TagInfo.TagOrigin getOrigin() {
        TagInfo info = TagTable.lookup(number);
        return info == null ? TagInfo.TagOrigin.UNKNOWN : info.origin();
    }

    @Override
    public String toString() {
        return String.format("%X", number) + "=" + payload.toHex();
    }
}
