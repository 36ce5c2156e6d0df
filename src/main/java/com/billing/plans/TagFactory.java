package com.billing.plans;

import com.billing.date.Bytes;
import com.billing.tlv.TlvParser;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Creates data objects by tag number. A constructed object read from card data gets the objects
 * its value encodes as children.
 */
public final class TagFactory {
    /** Values an object takes when the configuration gives none (the time-out value DF8127 is 500 ms). */
    private static final Map<Integer, byte[]> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put(0xDF8127, new byte[]{0x01, (byte) 0xF4});
    }

    /** The objects that the checks read as their own types, by tag number: the classes com.s.factories makes. */
    private static final Map<Integer, Function<TlvData, Tag>> TYPES = new HashMap<>();

    static {
        TYPES.put(0x82, value -> new com.s.elements.Tag82(value, null));
        TYPES.put(0x8E, value -> new com.s.elements.Tag8E(value, null));
        TYPES.put(0x95, com.s.elements.Tag95::new);
        TYPES.put(0x9C, com.s.elements.Tag9C::new);
        TYPES.put(0x9F33, com.s.elements.Tag9F33::new);
        TYPES.put(0x9F34, com.s.elements.Tag9F34::new);
        TYPES.put(0xDF811B, com.s.elements.TagDF811B::new);
        TYPES.put(0x5A, value -> new com.s.elements.Tag5A(value, null));
        TYPES.put(0x9F02, com.s.elements.Tag9F02::new);
        TYPES.put(0x9F03, com.s.elements.Tag9F03::new);
        TYPES.put(0x9F07, value -> new com.s.elements.Tag9F07(value, null));
        TYPES.put(0x9F35, com.s.elements.Tag9F35::new);
        TYPES.put(0x9F40, com.s.elements.Tag9F40::new);
        TYPES.put(0xDF8116, com.s.elements.TagDF8116::new);
        TYPES.put(0xDF8114, com.s.elements.TagDF8114::new);
        TYPES.put(0x9F27, value -> new com.s.elements.Tag9F27(value, null));
        TYPES.put(0x9F36, value -> new com.s.elements.Tag9F36(value, null));
    }

    private TagFactory() {
    }

    @NotNull
    private static Tag typed(int number, @NotNull TlvData value) {
        Function<TlvData, Tag> type = TYPES.get(number);
        return type == null ? new Tag(number, value) : type.apply(value);
    }

    /** An object with no value. */
    @NotNull
    public static Tag create(int number) {
        return typed(number, new TlvData(null));
    }

    /** The same as {@link #create(int)}. */
    @NotNull
    public static Tag empty(int number) {
        return create(number);
    }

    /** A configuration object with the value the kernel uses when none is configured, else with no value. */
    @NotNull
    public static Tag createDefault(int number) {
        return new com.zalratec.tlv.DataTag(number, new TlvData(DEFAULTS.get(number)));
    }

    @NotNull
    public static Tag create(int number, @Nullable byte[] value) {
        return typed(number, new TlvData(value));
    }

    @NotNull
    public static Tag create(int number, @Nullable TlvData value) {
        return typed(number, value == null ? new TlvData(null) : value);
    }

    /**
     * An object read from card data ({@code parent} is the constructed object around it, if any). The value of a
     * constructed object is parsed into its children; a value that is not well-formed TLV data
     * throws IllegalArgumentException.
     */
    @NotNull
    public static Tag create(int number, @Nullable byte[] value, @Nullable Tag parent) {
        TlvData payload = new TlvData(value);
        Tag probe = new Tag(number, payload, Collections.emptyList());
        if (!probe.isConstructed() || payload.isEmpty()) {
            return typed(number, payload);
        }
        List<Tag> children;
        try {
            children = TlvParser.parseTags(Bytes.wrap(payload.toByteArray()), probe);
        } catch (Exception e) {
            throw new IllegalArgumentException("Malformed value of constructed tag " + Integer.toHexString(number), e);
        }
        return new Tag(number, payload, children);
    }
}
