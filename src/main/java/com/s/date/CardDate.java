package com.s.date;

import com.s.util.HexUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Calendar;

/**
 * Dates as the card writes them: month and year in binary-coded decimal.
 */
public final class CardDate {
    /** The layouts of a date's digits. */
    public enum Format { MMYY }

    private CardDate() {
    }

    /** Today as two BCD bytes, year first: {0x25, 0x12} in December 2025. */
    @NotNull
    public static byte[] currentDate() {
        Calendar now = Calendar.getInstance();
        return HexUtils.intToBcd((now.get(Calendar.YEAR) % 100) * 100 + now.get(Calendar.MONTH) + 1, 2);
    }

    /** Throws IllegalArgumentException unless the digits are a date of the format (month 01 to 12). */
    public static void validate(@NotNull String date, @NotNull Format format) {
        if (format == Format.MMYY) {
            if (!date.matches("\\d{4}")) {
                throw new IllegalArgumentException("Not a date in MMYY form: " + date);
            }
            int month = Integer.parseInt(date.substring(0, 2));
            if (month < 1 || month > 12) {
                throw new IllegalArgumentException("No month " + month + " in " + date);
            }
        }
    }
}
