/*
 * Formats a date as yyMMdd digits with Locale.US in the default time zone, creating a new
 * SimpleDateFormat on each call.
 */
package com.s.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class  DateUtils {

    @NotNull
    public static final String formatDate(@NotNull Date date) {
        return (new SimpleDateFormat("yyMMdd", Locale.US)).format(date);
    }

}
