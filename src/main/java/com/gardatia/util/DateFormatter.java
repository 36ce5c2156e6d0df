package com.gardatia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes a transaction date as EMV's transaction date (tag 9A) reads: YYMMDD. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyMMdd", Locale.ROOT).format(date);
    }
}
