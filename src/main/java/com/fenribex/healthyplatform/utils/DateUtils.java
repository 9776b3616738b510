/*
 * Formats and parses the date-time strings exchanged with the server, builds week and month bounds
 * counted back from now, and turns times into ages and relative labels. Every string input goes
 * through parse, which yields a Calendar or null. The public string methods then either format
 * that Calendar or hand the input back unchanged. Each format call builds a new SimpleDateFormat,
 * and every Calendar uses the device's default time zone. The week and month bounds share
 * startOfDay and endOfDay, and both friendly-time methods share recentTime for anything under a
 * day old.
 */
package com.fenribex.healthyplatform.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:日期工具类
 * 与服务器交换的时间格式为 "yyyy-MM-dd HH:mm:ss"；一周从星期一开始。
 */

public class DateUtils {

    private static final String FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_YMD = "yyyy-MM-dd";

    /**
     * Millisecond lengths for the relative-time labels; DAY works out to 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "yyyy-M-d" 开头，可带 " H:m" 或 " H:m:s"
     */
    private static final Pattern DATE_TIME =
            Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");

    /**
     * A formatter is built on every call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析 "yyyy-MM-dd[ HH:mm[:ss]]"（也接受不补零的月日）或毫秒数；解析不了返回 null
     */
    private static Calendar parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        String text = dateTime.trim();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Matcher matcher = DATE_TIME.matcher(text);
        // find() with the ^ anchor only checks the start of the text, so anything after the
        // matched date or time, such as a trailing ".0" after the seconds, is ignored; a "T"
        // between date and time is accepted as well as a space.
        if (matcher.find()) {
            // clear() zeroes every field, including milliseconds, which the six-argument set below
            // leaves untouched; without it the result would carry the current millisecond.
            calendar.clear();
            // Calendar months are zero-based, so the parsed month is reduced by one; a missing
            // hour, minute or second becomes 0.
            calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
                    Integer.parseInt(matcher.group(3)),
                    matcher.group(4) == null ? 0 : Integer.parseInt(matcher.group(4)),
                    matcher.group(5) == null ? 0 : Integer.parseInt(matcher.group(5)),
                    matcher.group(6) == null ? 0 : Integer.parseInt(matcher.group(6)));
            return calendar;
        }
        // Only when the date pattern fails is a bare 10 to 13 digit number read, and it is taken
        // as epoch milliseconds.
        if (text.matches("^\\d{10,13}$")) {
            calendar.setTimeInMillis(Long.parseLong(text));
            return calendar;
        }
        return null;
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * The last millisecond of the day, so a range ending here includes the whole final day.
     */
    private static void endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return format(FORMAT_YMD_HMS, new Date());
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public static String getCurrentDateYMD() {
        return format(FORMAT_YMD, new Date());
    }

    /**
     * 当前时分 "HH:mm"
     */
    public static String getCurrentDateHM() {
        return format("HH:mm", new Date());
    }

    /**
     * 本月第一天 "yyyy-MM-01 00:00:00"
     */
    public static String getCurrentMonthStart() {
        return DateToString(getMonthStartDate(0));
    }

    /**
     * 本周星期一 "yyyy-MM-dd 00:00:00"
     */
    public static String getCurrentWeekStart() {
        return DateToString(getWeekStartDate(0));
    }

    /**
     * Date 转成 "yyyy-MM-dd HH:mm:ss"
     */
    public static String DateToString(Date date) {
        // A null date gives an empty string rather than reaching the formatter.
        return date == null ? "" : format(FORMAT_YMD_HMS, date);
    }

    /**
     * 往前第 weeksBack 周（0 为本周）的星期一 00:00:00
     */
    public static Date getWeekStartDate(int weeksBack) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this maps Monday (2) to 0, Saturday (7)
        // to 5 and Sunday (1) to 6, giving the number of days back to this week's Monday.
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Each extra week back subtracts 7 more days; weeksBack=1 lands on last week's Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday - 7 * weeksBack);
        startOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * 往前第 weeksBack 周的星期日 23:59:59
     */
    public static Date getWeekLastDate(int weeksBack) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Starting from that week's Monday keeps both bounds in the same week; adding 6 days
        // reaches Sunday.
        calendar.setTime(getWeekStartDate(weeksBack));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        endOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * 往前第 monthsBack 个月（0 为本月）的 1 号 00:00:00
     */
    public static Date getMonthStartDate(int monthsBack) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Moving to day 1 before subtracting months means the subtraction never starts from a day,
        // such as the 31st, that the target month lacks.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -monthsBack);
        startOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * 往前第 monthsBack 个月的最后一天 23:59:59
     */
    public static Date getMonthLastDate(int monthsBack) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(getMonthStartDate(monthsBack));
        // getActualMaximum is read after moving to the target month, so it gives that month's own
        // length of 28 to 31 days.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * "yyyy-MM-dd[ HH:mm:ss]" 转成图表用的 "MM/dd"；解析不了原样返回
     */
    public static String toMD(String dateTime) {
        Calendar calendar = parse(dateTime);
        if (calendar == null) {
            // Unparseable text is returned as it came, and null becomes "".
            return dateTime == null ? "" : dateTime;
        }
        return format("MM/dd", calendar.getTime());
    }

    /**
     * 取日期部分 "yyyy-MM-dd"；解析不了原样返回
     */
    public static String changeToYMD(String dateTime) {
        Calendar calendar = parse(dateTime);
        if (calendar == null) {
            return dateTime == null ? "" : dateTime;
        }
        return format(FORMAT_YMD, calendar.getTime());
    }

    /**
     * 由生日 "yyyy-MM-dd" 算出周岁；解析不了返回 ""
     */
    public static String fromBirthdayToAge(String birthday) {
        Calendar birth = parse(birthday);
        if (birth == null) {
            return "";
        }
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // The year difference alone overcounts when this year's birthday has not come yet; born 30
        // years before this year with the birthday tomorrow, 30 drops to 29 in the check below.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future gives a negative difference, which is shown as 0.
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * 友好时间（留言）：刚刚 / N分钟前 / N小时前 / N天前（一周内），更早为 "yyyy-MM-dd"
     */
    public static String getFriendlyTime(String dateTime) {
        Calendar time = parse(dateTime);
        if (time == null) {
            return dateTime == null ? "" : dateTime;
        }
        // A null from recentTime means the time is at least a day old.
        String recent = recentTime(time);
        if (recent != null) {
            return recent;
        }
        long diff = System.currentTimeMillis() - time.getTimeInMillis();
        // Integer division gives whole days, so 50 hours ago shows as 2天前 and anything from 7 days
        // on falls through to the plain date.
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return format(FORMAT_YMD, time.getTime());
    }

    /**
     * 友好时间（帖子、回复）：刚刚 / N分钟前 / N小时前 / 昨天 HH:mm，更早为 "MM-dd HH:mm"（往年为 "yyyy-MM-dd HH:mm"）
     */
    public static String getFriendlyTime2(String dateTime) {
        Calendar time = parse(dateTime);
        if (time == null) {
            return dateTime == null ? "" : dateTime;
        }
        String recent = recentTime(time);
        if (recent != null) {
            return recent;
        }
        Calendar yesterday = Calendar.getInstance(Locale.CHINA);
        // Yesterday is compared by calendar year and day of year, so it matches the previous
        // calendar day however many hours ago that was.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + format("HH:mm", time.getTime());
        }
        // Times in the current year drop the year; earlier years keep it.
        if (Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", time.getTime());
        }
        return format("yyyy-MM-dd HH:mm", time.getTime());
    }

    /**
     * 一天以内的时间：刚刚 / N分钟前 / N小时前；更早返回 null
     */
    private static String recentTime(Calendar time) {
        // A time later than now gives a negative difference and shows as 刚刚.
        long diff = System.currentTimeMillis() - time.getTimeInMillis();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Whole minutes are rounded down, so 119 seconds shows as 1分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return null;
    }
}
