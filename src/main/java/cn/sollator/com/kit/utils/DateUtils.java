package cn.sollator.com.kit.utils;

import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.ULocale;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts. Times are epoch milliseconds unless a name says seconds; durations are
 * seconds. Week names and relative times come in the language set by init (MyApp.language).
 */
public class DateUtils {
    public static final String SHORT_DATE_FORMAT1 = "yyyy-MM-dd";
    public static final String SHORT_DATE_FORMAT3 = "yy/MM/dd";
    public static final String SHORT_TIME_FORMAT = "HH:mm";
    public static final String DATE_FORMAT_HOURS = "HH:mm:ss";
    public static final String TIME_FORMAT_NORMAL_NOSS = "yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_NORMAL_NOSS2 = "MM-dd HH:mm";
    public static final String DATE_NO_SEPARATOR = "yyyyMMdd";
    public static final String DATE_NO_SEPARATOR_ALL = "yyyyMMddHHmmss";

    private static Locale locale = Locale.CHINESE;

    /** 1 Vietnamese, anything else Chinese (as MyApp). */
    public static void init(int language) {
        locale = language == 1 ? new Locale("vi", "VN") : Locale.CHINESE;
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /** The day, as yyyy-MM-dd. */
    public static String covertDateToString(long millis) {
        return covertDateToString(millis, SHORT_DATE_FORMAT1);
    }

    public static String covertDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /** Date and time without seconds, e.g. 2024-03-05 14:07. */
    public static String covertDateToSpanceStringNoSS(long millis) {
        return covertDateToString(millis, TIME_FORMAT_NORMAL_NOSS);
    }

    public static boolean isToday(Date date) {
        if (date == null) return false;
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /** The weekday's name in the app language; "" without a date. */
    public static String getWeek(Date date) {
        if (date == null) return "";
        return new SimpleDateFormat("EEEE", locale).format(date);
    }

    /**
     * How long ago a time was: "now" within a minute, then minutes, hours and days ago, the
     * date (yyyy-MM-dd) from 30 days on.
     */
    public static String getDynamicTime(long millis) {
        long seconds = Math.max(0, (System.currentTimeMillis() - millis) / 1000);
        RelativeDateTimeFormatter formatter = RelativeDateTimeFormatter.getInstance(ULocale.forLocale(locale));
        if (seconds < 60) {
            return formatter.format(RelativeDateTimeFormatter.Direction.PLAIN, RelativeDateTimeFormatter.AbsoluteUnit.NOW);
        } else if (seconds < 3600) {
            return formatter.format(seconds / 60, RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.RelativeUnit.MINUTES);
        } else if (seconds < 24 * 3600) {
            return formatter.format(seconds / 3600, RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.RelativeUnit.HOURS);
        } else if (seconds < 30L * 24 * 3600) {
            return formatter.format(seconds / (24 * 3600), RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.RelativeUnit.DAYS);
        }
        return covertDateToString(millis);
    }

    /** Seconds as a running clock: 754 gives "12:34"; minutes go past 59. */
    public static String converTimeToMinutes(int seconds) {
        seconds = Math.max(0, seconds);
        return pad(seconds / 60) + ":" + pad(seconds % 60);
    }

    /** A game clock given in seconds (the "second" field of score updates), as mm:ss. */
    public static String getMilliToMinute(long seconds) {
        seconds = Math.max(0, seconds);
        return pad(seconds / 60) + ":" + pad(seconds % 60);
    }

    /** Seconds as hh:mm:ss, e.g. a live duration of 5400 gives "01:30:00". */
    public static String converTimeToHour(long seconds) {
        String[] parts = converSecondToHour_0(seconds);
        return parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    /** A countdown in seconds: mm:ss below an hour, else hh:mm:ss. */
    public static String converTimeToHour_1(int seconds) {
        String[] parts = converSecondToHour_0(seconds);
        return seconds < 3600 ? parts[1] + ":" + parts[2] : parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    /** Seconds split into zero-padded hours, minutes and seconds. */
    public static String[] converSecondToHour_0(long seconds) {
        seconds = Math.max(0, seconds);
        return new String[]{pad(seconds / 3600), pad(seconds % 3600 / 60), pad(seconds % 60)};
    }

    private static String pad(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
