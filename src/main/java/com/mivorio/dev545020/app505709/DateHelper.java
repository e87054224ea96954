/*
 * Converts feed dates to one stored UTC text form and formats stored dates for display. parse
 * tries each feed pattern in order with strict US-locale UTC formatters and reformats the first
 * one that fits. parseDate turns the stored form back into a Date, and the two format methods show
 * it relative to now, or as a time or a date.
 */
package com.mivorio.dev545020.app505709;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Feed dates. Entries store them in UTC as "yyyy-MM-dd HH:mm:ss", which sorts as text in time
 * order.
 */
public final class DateHelper {
    private static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * RFC 822 dates of RSS (with or without the day name and seconds; zone as +0000 or a name such
     * as GMT), then ISO 8601 dates of Atom.
     */
    private static final String[] FEED_FORMATS = {
            "EEE, d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm Z",
            "d MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
    };

    /**
     * A new formatter is built on every call because SimpleDateFormat keeps parse state and cannot
     * be shared across threads. The UTC zone only affects text that carries no zone of its own,
     * such as the last two patterns.
     */
    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over, so a bad date moves on to the next pattern.
        format.setLenient(false);
        return format;
    }

    /**
     * The current time in the stored form.
     */
    public static String now() {
        return format(STORED_FORMAT).format(new Date());
    }

    /**
     * A feed's date in the stored form; a date in no known form gives the current time.
     */
    public static String parse(String value) {
        String text = value.trim();
        for (String pattern : FEED_FORMATS) {
            try {
                // DateFormat.parse accepts a match at the start of the text, so pattern order
                // matters: if the date-only pattern came first, a full Atom timestamp would parse
                // as midnight of its day.
                return format(STORED_FORMAT).format(format(pattern).parse(text));
            } catch (ParseException e) {
            }
        }
        // A date that matches no pattern gets the current time, so its entry sorts as the newest.
        return now();
    }

    /**
     * A stored date, or null when it is not in the stored form.
     */
    public static Date parseDate(String stored) {
        try {
            return format(STORED_FORMAT).parse(stored);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * How long before now the date is, such as "5 minutes ago".
     */
    public static String formatRelativeTime(Date date, Date now) {
        // The span is counted in whole minutes at the finest, never in seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The time of day for a date on the day of now, else the date.
     */
    public static String formatDate(Date date, Date now) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        // Calendar uses the device's default zone, so "the same day" means the same local day, and
        // both the year and the day of the year must match.
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }
}
