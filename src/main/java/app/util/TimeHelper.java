package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {
    public static String padTwoDigits(int input) {
        String padding = "";
        // Only values 0 to 9 are padded; a negative input is returned without padding.
        if (input < 10) {
            padding = "0";
        }
        return new StringBuilder().append(padding).append(input).toString();
    }

    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }

    public static String formatDate(long timeMillis, String format) {
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        // Uses the default locale and time zone.
        return new SimpleDateFormat(format).format(new Date(timeMillis));
    }

    public static String formatDuration(long duration) {
        // The minutes wrap every hour. Example: 3725000 ms gives "02:05", with the hour dropped.
        int minute = (int) ((duration % 3600000) / 60000);
        int seconds = (int) ((duration % 60000) / 1000);
        return TimeHelper.padTwoDigits(minute) + ":" + TimeHelper.padTwoDigits(seconds);
    }

    public static TimeHelper create() {
        return new TimeHelper();
    }

    public Calendar calendar;

    public TimeHelper() {
        this.calendar = newCalendar();
    }

    public TimeHelper(long timeMillis) {
        // The calendar is still null when this runs; setTimeMillis creates it.
        this.setTimeMillis(timeMillis);
    }

    public int getDayOfYear() {
        return this.calendar.get(Calendar.DAY_OF_YEAR);
    }

    public boolean isSameAs(long timeMillis) {
        return this.getTimeMillis() == timeMillis;
    }

    public boolean isAfter(long timeMillis) {
        return this.getTimeMillis() > timeMillis;
    }

    public long getTimeMillis() {
        return this.calendar.getTimeInMillis();
    }

    public boolean isAfterOrSame(long timeMillis) {
        return this.isAfter(timeMillis) || this.isSameAs(timeMillis);
    }

    public boolean isOneHourLater(long timeMillis) {
        return getTimeMillis() - timeMillis >= 60 * 60 * 1000L;
    }

    public long parseDate(String input) {
        return parseDateWithPattern(input, "yyyy-MM-dd HH:mm:ss");
    }

    public long parseDateWithPattern(String input, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = format.parse(input);
            return date.getTime();
        } catch (Exception e) {
            // A parse failure returns 0, which cannot be told apart from the epoch itself.
            return 0;
        }
    }

    public TimeHelper setTimeMillis(long timeMillis) {
        if (this.calendar == null) {
            this.calendar = newCalendar();
        }
        this.calendar.setTimeInMillis(timeMillis);
        return this;
    }
}
