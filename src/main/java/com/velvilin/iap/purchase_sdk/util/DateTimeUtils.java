/*
 * Static helpers that format a millisecond timestamp as a readable date and read the current
 * wall-clock time.
 */
package com.velvilin.iap.purchase_sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {
    public static final DateTimeUtils INSTANCE = new DateTimeUtils();

    private DateTimeUtils() {
    }

    public static final String formatDate(long timeMillis) {
        Date date = new Date(timeMillis);
        // Gives the day, the full month name and the year in the default locale; building a new
        // formatter on each call means no SimpleDateFormat state is shared between threads.
        String format = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date);
        return format;
    }

    public static final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
