package com.lorlatec.date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Calendar;
import java.util.Date;

/**
 * A date as the card gives it (application effective and expiration dates): three bytes of
 * binary-coded decimal, YYMMDD. Years 00 to 49 are 2000 to 2049, 50 to 99 are 1950 to 1999.
 */
public final class CardDate {
    @NotNull
    private final byte[] value;

    public CardDate(@NotNull byte[] value) {
        this.value = value.clone();
    }

    /**
     * The start of the day the card names, in the device's time zone; null when the bytes are not
     * three pairs of BCD digits naming a real day.
     */
    @Nullable
    public Date getDate() {
        if (value.length != 3) {
            return null;
        }
        final int year = bcd(value[0]);
        final int month = bcd(value[1]);
        final int day = bcd(value[2]);
        if (year < 0 || month < 1 || month > 12 || day < 1) {
            return null;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year < 50 ? 2000 + year : 1900 + year);
        calendar.set(Calendar.MONTH, month - 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /** The two decimal digits of a byte, or -1 when a half is not a digit. */
    private static int bcd(byte b) {
        final int high = (b >> 4) & 0x0F;
        final int low = b & 0x0F;
        return high > 9 || low > 9 ? -1 : high * 10 + low;
    }
}
