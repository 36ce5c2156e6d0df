package com.s.emvcodes;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Status codes carried as one byte. fromByte maps any byte without a matching constant to NA
 * instead of failing.
 */
public enum StatusCode {

    A(0x00,"A"),
    B(0x10,"B"),
    C(0x20,"C"),
    D(0x30,"D"),
    NA(0xF0,"N/A");

    private final int value;
    private final String label;

    private static final Map<Byte, StatusCode> lookup =
            new HashMap<>();

    static {
        // Keys are the signed bytes from toByte, so 0xF0 is stored as -16, and fromByte((byte)
        // 0xF0) finds NA.
        for (StatusCode s : EnumSet.allOf(StatusCode.class))
            lookup.put(s.toByte(), s);
    }

    /**
     * Never returns null.
     */
    public static StatusCode fromByte(byte b){
        return lookup.getOrDefault(b, NA);
    }
    public final byte toByte() {
        return (byte) this.value;
    }

    StatusCode(int value, String label) {
        this.value = value;
        this.label = label;
    }



}
