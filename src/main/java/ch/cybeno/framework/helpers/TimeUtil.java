/*
 * Converts between the app's "standard" timestamp text (day.month.year hours:minutes:seconds) and
 * Calendar or Date values, formats dates for display, and describes how long ago a standard
 * timestamp was. Formatters are built fresh per call, mostly with the locale from LocaleHelper and
 * the default time zone. The relative-time methods go through standardToCalendar, which returns
 * the current time for empty or unparsable text, so bad input reads as zero elapsed time.
 */
package ch.cybeno.framework.helpers;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import ch.cybeno.framework.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * The standard pattern both parses input and formats output, so text from standardNow or
     * calendarToStandard parses back in standardToCalendar.
     */
    static final String ddMMyyyyHHmmss = "dd.MM.yyyy HH:mm:ss";
    static final String ddMMyyyy = "dd.MM.yyyy";
    static final String MMyyyy = "MM.yyyy";


    @NonNull
    private static SimpleDateFormat getStandard() {
        // SimpleDateFormat is not thread-safe, so each call gets its own instance instead of
        // sharing one.
        return new SimpleDateFormat(ddMMyyyyHHmmss, LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
    }

    @NonNull
    private static SimpleDateFormat getDayMonthYear() {
        return new SimpleDateFormat(ddMMyyyy, LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
    }

    @NonNull
    private static SimpleDateFormat getMonthYear() {
        return new SimpleDateFormat(MMyyyy, LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
    }

    public static String calendarToStandard(Calendar calendar) {
        if (calendar != null) {
            // A null calendar yields "".
            return getStandard().format(calendar.getTime());
        }
        return "";
    }

    public static String standardToDisplay(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            try {
                Date timestampDate = getStandard().parse(date);
                // Shows the full month name and four-digit year; a parse failure is logged and
                // falls through to "".
                SimpleDateFormat displayFormat = new SimpleDateFormat("MMMM yyyy", LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));

                return displayFormat.format(timestampDate);
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public boolean isCurrentlyAvailable(String dateString, Locale locale)   {
        // Uses the day-only pattern with the caller's locale, so the parsed date is at midnight
        // and the result turns true once that day has begun.
        SimpleDateFormat sdf = new SimpleDateFormat(ddMMyyyy, locale);
        return checkAvailability(dateString, sdf);
    }

    public static boolean checkAvailability(String dateString) {
        return checkAvailability(dateString, getStandard());
    }

    private static boolean checkAvailability(String dateString, SimpleDateFormat sdf) {
        Calendar cal = Calendar.getInstance();
        Date date;
        try {
            // Any exception from parsing, such as for text not in the pattern, yields false.
            date = sdf.parse(dateString);
            cal.setTime(date);
        }
        catch (Exception e) {
            return false;
        }

        // current date
        Date dateBefore = new Date();
        cal.setTime(dateBefore);

        // check if date is in the past
        return date.before(dateBefore);
    }

    public static Calendar standardToCalendar(String date) {
        // Empty or unparsable text returns a calendar at the current time, and callers cannot tell
        // it from a real parse.
        Calendar calendar = Calendar.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        if (TextUtils.isEmpty(date)) {
            return calendar;
        } else {
            try {
                calendar.setTime(getStandard().parse(date));
                return calendar;
            } catch (java.text.ParseException e) {
                e.printStackTrace();
                return calendar;
            }
        }
    }

    public static String formatTimestamp(Date date) {
        SimpleDateFormat dateFormat = getDayMonthYear();
        // date must not be null.
        return dateFormat.format(date);
    }

    public static String standardToDayMonthYear(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            // Unparsable text yields today's date rather than "".
            Calendar calendar = standardToCalendar(date);
            SimpleDateFormat gmtDateFormat = getDayMonthYear();
            return gmtDateFormat.format(calendar.getTime());
        }
    }

    public static String formatMonthYear(Integer month, Integer year) {
        if (month == null || year == null) {
            return "";
        } else {
            Calendar calendar = Calendar.getInstance();
            // The day is set first so that a current day of 31 cannot roll a 30-day target month
            // over into the next month in the lenient Calendar. For example, month 2 is shown as
            // "02" in MM.yyyy.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar MONTH is 0-based, the given month is 1-based => subtract 1 to adapt
            calendar.set(Calendar.MONTH, month-1);
            calendar.set(Calendar.YEAR, year);
            return getMonthYear().format(calendar.getTime());
        }
    }

    public static String standardNow() {
        Date date = new Date();
        return getStandard().format(date);
    }

    private static boolean isDateInCurrentWeek(Date date) {
        Calendar currentCalendar = Calendar.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        int week = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        targetCalendar.setTime(date);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        return week == targetWeek && year == targetYear;
    }

    public static String getCurrentTimeUTC() {
        SimpleDateFormat sdf = new SimpleDateFormat(ddMMyyyyHHmmss, LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        return sdf.format(new Date());
    }

    public static String getCurrentYear() {
        Calendar calender = Calendar.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        int year_int = calender.get(Calendar.YEAR);
        return String.valueOf(year_int);
    }

    public static String timeAgoWithDaysAndHours(String standardDate) {
        Calendar timeCalendar = standardToCalendar(standardDate);
        Date time = timeCalendar.getTime();
        Date currentTime = Calendar.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext())).getTime();
        // The absolute value makes future timestamps count the same as past ones.
        long elapsedTimeHours = Math.abs(TimeUnit.MILLISECONDS.toHours(currentTime.getTime() - time.getTime()));
        // more than 24 hours?
        if (elapsedTimeHours > 24)  {
            int elapsedTimeDays = (int)Math.abs(TimeUnit.MILLISECONDS.toDays(currentTime.getTime() - time.getTime()));
            if (elapsedTimeDays > 30) {
                return ResourceUtil.getString(R.string.updated_more_than_30_days);
            } else {
                return ContextHelper.getAppContext().getResources().getQuantityString(R.plurals.updated_days, elapsedTimeDays, elapsedTimeDays);
            }
        } else {
            // 45 minutes gives the minutes plural with 45, while 90 minutes reaches the hours
            // plural with 1.
            if (elapsedTimeHours == 0) {
                long elapsedTimeMinutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(currentTime.getTime() - time.getTime()));
                return ContextHelper.getAppContext().getResources().getQuantityString(R.plurals.updated_minutes, (int)elapsedTimeMinutes, (int)elapsedTimeMinutes);
            } else {
                return ContextHelper.getAppContext().getResources().getQuantityString(R.plurals.updated_hours, (int)elapsedTimeHours, (int)elapsedTimeHours);
            }
        }
    }

    /*
     * Returns a 2-element tuple, consisting of the largest time unit (seconds up to days) whose count stays below the
     * next unit, and the truncated count of this unit. Returns null if a week or more has passed.
     */
    public static Pair<TimeUnit, Long> timeUnitSince(String standardDate) {
        // Example: 90 s gives (MINUTES, 1) and 25 h gives (DAYS, 1). A future timestamp gives
        // negative milliseconds, which passes the seconds check and returns a negative SECONDS
        // count.
        long milliseconds = timeAgoMilliseconds(standardDate);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        if (seconds < 60) {
            return Pair.create(TimeUnit.SECONDS, seconds);
        }
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        if (minutes < 60) {
            return Pair.create(TimeUnit.MINUTES, minutes);
        }
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        if (hours < 24) {
            return Pair.create(TimeUnit.HOURS, hours);
        }
        long days = TimeUnit.MILLISECONDS.toDays(milliseconds);
        if (days < 7) {
            return Pair.create(TimeUnit.DAYS, days);
        }
        return null;
    }

    public static long timeAgoMilliseconds(String standardDate) {
        Calendar timeCalendar = standardToCalendar(standardDate);
        Date time = timeCalendar.getTime();
        Date currentTime = Calendar.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext())).getTime();
        // The difference is positive for past timestamps; unparsable text gives roughly 0, since
        // it becomes the current time.
        return currentTime.getTime() - time.getTime();
    }

    public static String timeAgoWeekday(String standardDate) {
        Calendar timeCalendar = standardToCalendar(standardDate);
        SimpleDateFormat weekdayFormatter = new SimpleDateFormat("EEEE", LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        // Shows the full weekday name; unparsable text gives today's weekday.
        return weekdayFormatter.format(timeCalendar.getTime());
    }

}
