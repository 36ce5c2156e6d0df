package com.s.date;

import org.jetbrains.annotations.NotNull;

/**
 * Orders two dates as EMV writes them: YYMMDD in binary-coded decimal, where a year below 50 is
 * 20YY and any other 19YY.
 */
public final class DateValidator {
    private DateValidator() {
    }

    /** -1, 0 or 1 as the first date is before, the same as or after the second. */
    public static byte compare(@NotNull byte[] first, @NotNull byte[] second) {
        return (byte) Integer.signum(Long.compare(days(first), days(second)));
    }

    // The date as one number that orders as the dates do: year, month and day in decimal places.
    private static long days(byte[] date) {
        if (date.length != 3) {
            throw new IllegalArgumentException("Not a YYMMDD date: " + date.length + " bytes");
        }
        int year = digits(date[0]);
        int month = digits(date[1]);
        int day = digits(date[2]);
        year += year < 50 ? 2000 : 1900;
        return year * 10000L + month * 100L + day;
    }

    private static int digits(byte value) {
        int high = (value >> 4) & 0x0F;
        int low = value & 0x0F;
        if (high > 9 || low > 9) {
            throw new IllegalArgumentException(String.format("Not a BCD byte: %02X", value & 0xFF));
        }
        return high * 10 + low;
    }
}
