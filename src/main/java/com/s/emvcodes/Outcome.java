package com.s.emvcodes;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Outcome codes carried as one byte. Values must stay distinct within 0x00..0xFF, since a repeated
 * byte lets the later constant replace the earlier one in the lookup.
 */
public enum Outcome {

    APPROVED(0x10, "APPROVED"),
    DECLINED(0x20, "DECLINED"),
    ONLINE_REQUEST(0x30, "ONLINE REQUEST"),
    END_APPLICATION(0x40, "END_APPLICATION"),
    SELECT_NEXT(0x50, "SELECT NEXT"),
    TRY_ANOTHER_INTERFACE(0x60, "TRY ANOTHER INTERFACE"),
    TRY_AGAIN(0x70, "TRY AGAIN"),
    NA(0xF0, "N/A");

    private final int value;
    private final String label;

    Outcome(int value, String label) {
        this.value = value;
        this.label = label;
    }

    private static final Map<Byte, Outcome> lookup = new HashMap<>();

    static {
        for (Outcome o : EnumSet.allOf(Outcome.class))
            lookup.put(o.toByte(), o);
    }

    /**
     * Any byte without a constant, including 0x00, yields NA rather than null.
     */
    public static Outcome fromByte(byte b) {
        return lookup.getOrDefault(b,NA);
    }

    public final byte toByte() {
        return (byte) this.value;
    }

}
