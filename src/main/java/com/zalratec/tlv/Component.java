package com.zalratec.tlv;

import com.zalratec.data.DataBuffer;

import org.jetbrains.annotations.NotNull;

/**
 * One data object as the reader kernel's states read it: its tag number (the tag bytes read as a
 * big-endian int) and its value.
 */
public class Component {
    /** Application Interchange Profile: byte 1, bit 2, on-device cardholder verification is supported. */
    private static final int AIP = 0x82;
    /** Kernel Configuration: byte 1, bit 6, on-device cardholder verification supported. */
    private static final int KERNEL_CONFIGURATION = 0xDF811B;

    private final int tag;
    private final DataBuffer value;

    public Component(int tag, @NotNull DataBuffer value) {
        this.tag = tag;
        this.value = value;
    }

    /** The component of a tag and value: the two objects whose bits the GPO states read get their own type. */
    @NotNull
    public static Component of(int tag, byte[] value) {
        DataBuffer buffer = new DataBuffer(value);
        if (tag == AIP) {
            return new FlagsTag(tag, buffer, 0, 0x02);
        }
        if (tag == KERNEL_CONFIGURATION) {
            return new OptionsTag(tag, buffer, 0, 0x20);
        }
        return new Component(tag, buffer);
    }

    public final int tag() {
        return tag;
    }

    @NotNull
    public final DataBuffer value() {
        return value;
    }

    /** Whether the value's byte at index has all bits of mask set (false when the value is shorter). */
    final boolean bitsSet(int index, int mask) {
        byte[] bytes = value.toBytes();
        return index < bytes.length && (bytes[index] & mask) == mask;
    }
}
