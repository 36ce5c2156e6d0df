package com.gardatia.util;

import com.s.util.DateUtils;

import java.util.Date;

/** Writes a transaction date as EMV's transaction date (tag 9A) reads: YYMMDD. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(Date date) {
        return DateUtils.formatDate(date);
    }
}
