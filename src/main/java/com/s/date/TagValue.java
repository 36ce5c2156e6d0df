package com.s.date;

import com.s.util.HexParser;

/** A tag's value written as hexadecimal digits ("9F02" gives the bytes 9F 02). */
public final class TagValue {
    private final byte[] value;

    private TagValue(byte[] value) {
        this.value = value;
    }

    public static TagValue parse(String hex) {
        return new TagValue(HexParser.parse(hex));
    }

    public byte[] value() {
        return value;
    }
}
