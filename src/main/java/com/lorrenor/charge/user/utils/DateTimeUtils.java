/*
 * Converts between formatted date strings, millisecond timestamps and display text, and tests
 * dates against today, a range or a daily window. Most methods build a fresh SimpleDateFormat per
 * call. The isToday, isYesterday and isDayBeforeYesterday checks instead share one per-thread
 * "yyyy-MM-dd HH:mm" formatter from getThreadFormatter. Timestamp inputs arrive as decimal strings
 * read with Long.valueOf, and parsing, formatting and Calendar arithmetic all use the device's
 * default time zone. Failures are handled per method: some throw, and others return null, "" or a
 * neutral value, as noted on each.
 */
package com.lorrenor.charge.user.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * Millisecond units used by formatRelativeTime; a day is 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long MILLIS_PER_MINUTE = 60 * 1000L;
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * SimpleDateFormat keeps mutable parse state and cannot be shared across threads, so each
     * thread gets its own instance, created lazily by getThreadFormatter.
     */
    private static ThreadLocal<SimpleDateFormat> formatterHolder = new ThreadLocal<>();

    /**
     * 判断是否是前天
     */
    public static boolean isDayBeforeYesterday(String creatTime) throws ParseException {
        // creatTime is parsed with the shared "yyyy-MM-dd HH:mm" formatter, so a ParseException
        // reaches the caller, and any time of day on the matching date counts.
        Calendar newCalendar = Calendar.getInstance();
        long nowTime = System.currentTimeMillis();
        newCalendar.setTime(new Date(nowTime));

        Calendar orderCalendar = Calendar.getInstance();
        Date ct = getThreadFormatter().parse(creatTime);
        orderCalendar.setTime(ct);

        // Calendar.add rolls across month and year ends, so on the first day of a year the target
        // is the second-to-last day of the previous year; that is why both YEAR and DAY_OF_YEAR
        // must match.
        newCalendar.add(Calendar.DAY_OF_YEAR, -2);
        return orderCalendar.get(Calendar.YEAR) == newCalendar.get(Calendar.YEAR)
                && orderCalendar.get(Calendar.DAY_OF_YEAR) == newCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Compares the year and the day of year with today's. The time of day does not matter.
     */
    public static boolean isToday(String creatTime) throws ParseException {
        Calendar todayCal = Calendar.getInstance();
        long nowTime = System.currentTimeMillis();
        todayCal.setTime(new Date(nowTime));

        Calendar orderCalendar = Calendar.getInstance();
        // A string that also carries seconds still parses, because parse(String) stops after the
        // minutes and ignores the rest.
        Date ct = getThreadFormatter().parse(creatTime);
        orderCalendar.setTime(ct);

        return orderCalendar.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)
                && orderCalendar.get(Calendar.DAY_OF_YEAR) - todayCal.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * 判断是否是昨天
     */
    public static boolean isYesterday(String creatTime) throws ParseException {
        Calendar newCalendar = Calendar.getInstance();
        long nowTime = System.currentTimeMillis();
        newCalendar.setTime(new Date(nowTime));

        Calendar orderCalendar = Calendar.getInstance();
        Date ct = getThreadFormatter().parse(creatTime);
        orderCalendar.setTime(ct);

        // Subtracting through Calendar handles year boundaries: on the first day of a year,
        // yesterday is the last day of the previous year.
        newCalendar.add(Calendar.DAY_OF_YEAR, -1);
        return orderCalendar.get(Calendar.YEAR) == newCalendar.get(Calendar.YEAR)
                && orderCalendar.get(Calendar.DAY_OF_YEAR) == newCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 将毫秒时间戳格式化成"yyyy-MM-dd HH:mm:ss"
     *
     * @param timestamp 时间戳字符传
     * @return 格式化的时间字符串
     */
    public static String formatMillisToDateTime(String timestamp) {
        String strFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
        // Long.valueOf throws NumberFormatException for a null or non-numeric string; the value is
        // epoch milliseconds, rendered in the default time zone.
        long ts = Long.valueOf(timestamp);

        Date date = new Date(ts);
        return dateFormat.format(date);
    }

    public static String formatToMinute(String dateTime) {
        String strFormat = "yyyy-MM-dd HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(strFormat);
        String decodeDateTime = "";
        try {
            // Parsing and then reformatting normalizes the text to minute precision. Trailing
            // seconds are ignored by parse(String), and the lenient default parser rolls
            // out-of-range fields forward, so hour 25 becomes 01 of the next day.
            Date date = formatter.parse(dateTime);
            decodeDateTime = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns "" when the input cannot be parsed.
        return decodeDateTime;
    }

    public static String currentTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * 将fmt为"yyyy-MM-dd HH:mm:ss"格式的时间字符串，转换为时间戳
     *
     * @return 时间戳的字符串形式
     */
    public static String parseDateTimeToMillis(String fmtTimeString) {
        String strFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
        String ts = null;

        try {
            // Returns null rather than throwing when the text does not match the pattern, so
            // callers must check before use.
            ts = String.valueOf(dateFormat.parse(fmtTimeString).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ts;
    }

    public static String parseWithPatternToMillis(String fmtTime, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        String ts = null;

        try {
            // Same contract as parseDateTimeToMillis, but with a caller-supplied pattern; an
            // invalid pattern throws IllegalArgumentException from the constructor instead of
            // returning null.
            ts = String.valueOf(dateFormat.parse(fmtTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ts;
    }

    public static SimpleDateFormat getThreadFormatter() {
        if (formatterHolder.get() == null) {
            // Created once per thread with Locale.CHINA and reused on later calls from that
            // thread.
            formatterHolder.set(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA));
        }

        return formatterHolder.get();
    }

    public static String formatNow(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String nowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * 将毫秒时间戳格式化成"yyyy-MM-dd"
     *
     * @param timestamp 时间戳字符传
     * @return 格式化的时间字符串yyyy-MM-dd
     */
    public static String formatMillisToDate(String timestamp) {
        String strFormat = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
        long ts = Long.valueOf(timestamp);
        Date date = new Date(ts);
        return dateFormat.format(date);
    }

    /**
     * 将毫秒时间戳格式化成strFormat的形式
     *
     * @param timestamp 时间戳字符传
     * @return 格式化的时间字符串
     */
    public static String formatMillisWithPattern(String timestamp, String strFormat) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
        // A non-numeric timestamp throws NumberFormatException, and an invalid pattern throws
        // IllegalArgumentException.
        return dateFormat.format(new Date(Long.valueOf(timestamp)));
    }

    /**
     * 将毫秒时间戳格式化成"HH:mm:ss"
     *
     * @param timestamp 时间戳字符传
     * @return 格式化的时间字符串HH:mm:ss
     */
    public static String formatMillisToTime(String timestamp) {
        String strFormat = "HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
        long ts = Long.valueOf(timestamp);
        Date date = new Date(ts);
        return dateFormat.format(date);
    }

    /**
     * 比较是否是同一刻
     */
    public static boolean isSameInstantWithPattern(String date1, String date2, String strFormat) {
        // Both strings are parsed with the same pattern and compared to the millisecond. A parse
        // failure of either one yields false, so unparsable input looks the same as two different
        // instants.
        SimpleDateFormat format = new SimpleDateFormat(strFormat);
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            long t1 = d1.getTime();
            long t2 = d2.getTime();
            if (t2 == (t1)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static String formatTimeSpan(String orderStartTime, String orderEndTime) {
        String strFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(strFormat);
        try {
            long diff;
            Date currentTime = df.parse(orderStartTime);
            Date endTime = df.parse(orderEndTime);
            // diff is end minus start in milliseconds; if either string does not match "yyyy-MM-dd
            // HH:mm:ss", the method returns "".
            diff = (endTime.getTime() - currentTime.getTime());
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60);
            long minutes = diff / (1000 * 60);
            long seconds = diff / 1000;
            hours = (diff / (1000 * 60 * 60));
            // After these reassignments, minutes is the remainder past whole hours. seconds is the
            // remainder past whole minutes only when hours is 0, which is the only case in which
            // seconds is printed.
            minutes = (diff / (1000 * 60)) - hours * 60;
            seconds = (diff / 1000) - minutes * 60;
            // Example: 3,690,000 ms gives hours 1 and minutes 1, returning "1小时1分钟".
            if (hours > 0) {
                return hours + "小时" + minutes + "分钟";
            }
            // Example: 150,000 ms gives minutes 2 and seconds 150 - 120 = 30, returning "2分30秒".
            if (minutes > 1 && minutes < 60) {
                return minutes + "分" + seconds + "秒";
            }
            // Exactly 60,000 ms gives "1分钟", 90,000 ms gives "1分钟30秒", and under a minute, such as
            // 45,000 ms, gives "45秒".
            if (minutes <= 1) {
                if (minutes != 1) {
                    return seconds + "秒";
                }
                if (seconds != 0) {
                    return minutes + "分钟" + seconds + "秒";

                } else {
                    return minutes + "分钟";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化成相对时间： 几分钟前，几小时前， 几天前，昨天，或yyyy-MM-dd HH:mm
     */
    public static String formatRelativeTime(String datetime) {
        // Parses at minute precision and returns null when datetime cannot be parsed.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date past = null;
        try {
            past = formatter.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (past == null) {
            return null;
        }

        String timeGap;
        long now = new Date().getTime();
        // diff is how long ago the time was; a future time gives a negative diff and falls through
        // to "刚刚".
        long diff = now - past.getTime();

        // Beyond one day: 2 to 5 whole days print "N天前", 6 or more return the input unchanged, and
        // exactly 1 whole day (over 24 h and under 48 h) prints "昨天".
        if (diff > MILLIS_PER_DAY) {
            long days = diff / MILLIS_PER_DAY;
            if (days > 1 && days < 6) {
                timeGap = days + "天前";
            } else if (days > 1) {
                timeGap = datetime;
            } else {
                // = 1
                timeGap = "昨天";
            }

        } else if (diff > MILLIS_PER_HOUR) {
            // Example: 150 minutes ago gives hours 2 and "2小时前".
            long hours = diff / MILLIS_PER_HOUR;
            if (hours < 24) {
                timeGap = hours + "小时前";
            } else {
                timeGap = "刚刚";
            }

        } else if (diff > MILLIS_PER_MINUTE && diff < MILLIS_PER_HOUR) {
            // Example: 5.5 minutes ago gives minutes 5 and "5分钟前"; one minute or less falls
            // through to "刚刚".
            long minutes = diff / MILLIS_PER_MINUTE;
            timeGap = minutes + "分钟前";

        } else {
            timeGap = "刚刚";
        }

        return timeGap;
    }

    /**
     * 日期比较
     *
     * @return 日期大的值返回1， 小的返回-1
     */
    public static int compareDates(String date1, String date2, String strFormat) {
        //注意：SimpleDateFormat构造函数的样式与strDate的样式必须相符
        int ret = 0;
        // A parse failure leaves ret at 0, so it reads the same as equal dates.
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
        try {
            Date date11 = dateFormat.parse(date1);
            Date date22 = dateFormat.parse(date2);
            if (date22.getTime() == date11.getTime()) {
                ret = 0;
            } else {
                if (date11.getTime() > date22.getTime()) {
                    ret = 1;
                } else {
                    ret = -1;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * 格式化时间并转为字符串
     */
    public static String formatHoursToText(float hour) {

        if (hour == 0) {
            return "0 小时 00 分钟";
        }

        // Fractions below one hour truncate to whole minutes, so 0.25 gives "0 小时 15 分钟".
        if (hour < 1) {
            return "0 小时 " + (int) (hour * 60) + " 分钟";
        }

        // Example: 2.5 splits into 2 and 0.5, giving 30 minutes and "2 小时 30 分钟". Minutes are
        // zero-padded only for whole hours, which print "00".
        int fzHour = (int) hour;
        float fzMinutes = hour - fzHour;

        if (fzMinutes == 0) {
            return fzHour + " 小时" + " 00 分钟";
        }

        int minites = (int) (fzMinutes * 60);

        return fzHour + " 小时 " + minites + " 分钟";
    }


    /**
     * 获取从2019年到今年的年份列表
     */
    public static String[] getYearOptions() {

        // Lists each year from 2019 through the device's current year inclusive, so a clock three
        // years past 2019 yields four entries.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int startYear = 2019;

        List<String> years = new ArrayList<>();

        while (startYear <= year) {
            years.add(startYear + "");
            startYear++;
        }

        // A clock set before 2019 would leave the list empty, so "2019" is added to keep at least
        // one option.
        if (years.size() == 0) {
            years.add("2019");
        }

        String[] ret = new String[years.size()];
        for (int i = 0; i < years.size(); i++) {
            ret[i] = years.get(i);
        }

        return ret;
    }

    /**
     * 判断时间是否在[start, end]区间内
     */
    public static boolean isInRange(String dateTime, String start, String end, String strFormat) throws Exception {
        // Any null or empty input returns false before parsing; after that, a ParseException from
        // any of the three strings propagates to the caller.
        if (TextUtils.isEmpty(dateTime) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        Date date = null;
        Date beginTime = null;
        Date endTime = null;
        date = sdf.parse(dateTime);
        beginTime = sdf.parse(start);
        endTime = sdf.parse(end);
        long now = date.getTime();
        long begin = beginTime.getTime();
        long mend = endTime.getTime();
        // Both ends of the range are inclusive.
        return now >= begin && now <= mend;
    }

    /**
     * 当前时间是否在每天的时间窗口内，结束时间为0点时按次日计算
     *
     * @param fromTime HH:mm:ss
     * @param endTime  HH:mm
     */
    public static boolean isInDailyWindow(String fromTime, String endTime) {
        // The window is built on today's date. fromTime needs three colon-separated numeric parts
        // and endTime at least two; otherwise the split indexing or parseInt throws.
        long currentMills = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentMills);

        String[] fromTimes = fromTime.split(":");
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fromTimes[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(fromTimes[1]));
        calendar.set(Calendar.SECOND, Integer.parseInt(fromTimes[2]));
        long startTimeMills = calendar.getTimeInMillis();

        String[] strings = endTime.split(":");
        int setHour = Integer.parseInt(strings[0]);
        int setMinute = Integer.parseInt(strings[1]);
        // An end hour of 0 is taken as the midnight that ends the day, so the end moves to the
        // next day; for example, "22:00:00" to "00:00" spans from 22:00 today to the following
        // midnight.
        if (setHour == 0) {
            calendar.add(Calendar.DATE, 1);
        }
        // Only the hour and minute are replaced for the end, so it keeps the seconds taken from
        // fromTime and the current milliseconds.
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.MINUTE);
        calendar.set(Calendar.HOUR_OF_DAY, setHour);
        calendar.set(Calendar.MINUTE, setMinute);
        long endTimeMills = calendar.getTimeInMillis();
        // The start is exclusive and the end inclusive.
        if (startTimeMills < currentMills && currentMills <= endTimeMills) {
            return true;
        }

        return false;
    }

    /**
     * Hours are not wrapped at 24, so 90,061,000 ms gives "25:01:01"; leftover milliseconds are
     * dropped.
     */
    public static String formatMillisAsClock(long remainTime) {
        int hour = (int) (remainTime / (1000 * 60 * 60)); // 计算小时数
        remainTime = remainTime % (1000 * 60 * 60); // 减去小时数

        int minite = (int) (remainTime / (1000 * 60)); // 计算分钟数
        remainTime = remainTime % (1000 * 60); // 减去分钟数

        int seconds = (int) (remainTime / (1000)); // 计算秒数

        Formatter formatter = new Formatter();
        return formatter.format("%02d:%02d:%02d", hour, minite, seconds).toString();
    }

    /**
     * 将毫秒时间戳格式化成"yyyy-MM-dd HH:mm:ss"
     *
     * @param timestamp 时间戳字符串
     * @return 格式化的时间字符串
     */
    public static String formatMillisToDateTimeSeconds(String timestamp) {
        String strFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
        // Produces the same output as formatMillisToDateTime.
        long ts = Long.valueOf(timestamp);
        Date date = new Date(ts);
        return dateFormat.format(date);
    }

    /**
     * 将字符串解析成Date类型
     */
    public static Date parseDateTime(String fmtTimeString) {
        String strFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(strFormat);
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition overload returns null instead of throwing when the text does not
        // match, so bad input yields null.
        Date endDate = dateFormat.parse(fmtTimeString, pos);

        return endDate;
    }
}
