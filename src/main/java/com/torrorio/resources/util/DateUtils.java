/*
 * Formats dates as text using patterns decoded when the class loads. Each call builds a new
 * SimpleDateFormat in the default locale, so calls from different threads never share a formatter.
 */
package com.torrorio.resources.util;

import com.torrorio.editor.photo.location.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final String defaultPattern = StringDecoder.decode("");
    public static final String pattern2 = StringDecoder.decode("");
    public static final String pattern4 = StringDecoder.decode("");
    public static final String pattern5 = StringDecoder.decode("");
    public static final String pattern6 = StringDecoder.decode("");
    public static final String pattern7 = StringDecoder.decode("");
    public static final String pattern3 = StringDecoder.decode("");

    /**
     * Formats the current moment with defaultPattern.
     */
    public static String formatDefault() {
        return formatNow(defaultPattern);
    }

    public static String formatNow(String pattern) {
        return format(pattern, new Date());
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException,
     * which reaches the caller.
     */
    public static String format(String pattern, Date date) {
        return newFormatter(pattern).format(date);
    }

    private static SimpleDateFormat newFormatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
