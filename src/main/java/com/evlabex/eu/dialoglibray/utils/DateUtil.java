/*
 * Converts between date strings, epoch timestamps and formatted text, and turns the gap between
 * two instants into day, hour and minute strings. The single-argument string comparisons parse
 * with the shared df pattern "yyyy-MM-dd HH:mm:ss" and compare against the current time read back
 * through that same formatter. The timestamp-based ones subtract millisecond values directly. Each
 * breakdown takes a millisecond difference and divides it by 86,400,000 for days, then divides the
 * remainder by 3,600,000 for hours and by 60,000 for minutes. Most methods that parse text catch
 * the failure and return a default (0, an all-zero string, an empty string, null or the current
 * time) instead of throwing.
 */
package com.evlabex.eu.dialoglibray.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * DateUtil
 */

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    private static final String TAG = "DateUtil";

    /**
     * Used only by comparisonDate, comparisonDateStrHours, comparisonDateStrMinutes(String) and
     * comparisonDateStrMinutesToo; the other methods create their own formatters.
     */
    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 时间格式
     * yyyy.MM.dd
     */
    public static String FORMAT_point_yyyy_MM_dd = "yyyy.MM.dd";
    public static String FORMAT_point_yy_MM_dd = "yy.MM.dd";
    public static String FORMAT_YYYY_MM_DD_1 = "yyyy/MM/dd";
    public static String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    /**
     * 时间格式
     * yyyy.MM.dd HH:mm:ss
     */
    public static String FORMAT_YYYY_MM_DD_HH_MM_1 = "yyyy.MM.dd HH:mm";
    public static String FORMAT_YYYY_MM_DD_HH_MM_2 = "yyyy.MM.dd HH:mm:ss";

    /**
     * 时间格式
     * yyyy-MM-dd HH:mm:ss
     */
    public static String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 时间格式
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ
     */
    public static String FORMAT_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * 时间格式
     * yyyy-MM-dd
     */
    public static String FORMAT_yyyy_MM_dd = "yyyy-MM-dd";
    public static String HH_MM = "小时:分钟";


    /**
     * 两个时间比较
     *
     * @param time
     * @return
     */

    public static long comparisonDate(String time) {

        // Holds whole days from now until time, truncated toward zero, and stays 0 when time
        // cannot be parsed.
        long day = 0;

        try {

            Date d1 = df.parse(time);
            String now = df.format(new Date());
            // Formatting now and parsing it back drops the milliseconds, so both sides are whole
            // seconds and diff is an exact multiple of 1000.
            Date d2 = df.parse(now);

            long diff = d1.getTime() - d2.getTime();
            // Example: a time one day, one hour and one minute ahead gives diff 90,061,000, so day
            // 1, rest 3,661,000, hours 1, minutes 1. Integer division truncates toward zero, so a
            // past time gives negative parts, e.g. -90,061,000 yields -1, -1, -1.
            day = diff / (1000 * 60 * 60 * 24);
            long rest = diff - day * (1000 * 60 * 60 * 24);
            long hours = rest / (1000 * 60 * 60);
            long minutes = (rest - hours * (1000 * 60 * 60)) / (1000 * 60);

            // Hours and minutes are only logged; the method returns days alone.
            Log.i(TAG, "" + day + "天" + hours + "小时" + minutes + "分");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return day;

    }


    /**
     * 两个时间比较返回:天，小时
     *
     * @param time
     * @return
     */

    public static String comparisonDateStrHours(String time) {

        // If parsing fails, these zero starting values still produce a "0天0小时" result.
        long day = 0;
        long hours = 0;
        long minutes = 0;

        try {

            Date d1 = df.parse(time);
            String now = df.format(new Date());
            Date d2 = df.parse(now);

            long diff = d1.getTime() - d2.getTime();
            day = diff / (1000 * 60 * 60 * 24);
            long rest = diff - day * (1000 * 60 * 60 * 24);
            hours = rest / (1000 * 60 * 60);
            minutes = (rest - hours * (1000 * 60 * 60)) / (1000 * 60);

            Log.i(TAG, "" + day + "天" + hours + "小时" + minutes + "分");

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Minutes are computed and logged but left out of this result.
        return "" + day + "天" + hours + "小时";

    }


    /**
     * 两个时间比较返回:天，小时，分钟
     *
     * @param time
     * @return
     */

    public static String comparisonDateStrMinutes(String time) {

        long day = 0;
        long hours = 0;
        long minutes = 0;

        try {

            Date d1 = df.parse(time);
            String now = df.format(new Date());
            Date d2 = df.parse(now);

            long diff = d1.getTime() - d2.getTime();
            day = diff / (1000 * 60 * 60 * 24);
            long rest = diff - day * (1000 * 60 * 60 * 24);
            hours = rest / (1000 * 60 * 60);
            minutes = (rest - hours * (1000 * 60 * 60)) / (1000 * 60);

            Log.i(TAG, "" + day + "天" + hours + "小时" + minutes + "分");

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Same breakdown as comparisonDateStrHours, with the minutes appended.
        return "" + day + "天" + hours + "小时"+minutes+"分";

    }


    /**
     * 两个时间比较返回:天，小时
     *
     * @param time
     * @return
     */

    public static String comparisonDateStrMinutesToo(Long time) {

        long day = 0;
        long hours = 0;
        long minutes = 0;

        try {

            String time2=df.format( new Date(time) );
            df.parse(time2);
            String now = df.format(new Date());
            Date d2 = df.parse(now);

            // Unlike the string-based methods, this subtracts the given millisecond value from
            // now, so a past time gives a positive difference. Only the current time is truncated
            // to whole seconds; time keeps its milliseconds.
            long diff = d2.getTime() - time;
            day = diff / (1000 * 60 * 60 * 24);
            long rest = diff - day * (1000 * 60 * 60 * 24);
            hours = rest / (1000 * 60 * 60);
            minutes = (rest - hours * (1000 * 60 * 60)) / (1000 * 60);

            Log.i(TAG, "" + day + "天" + hours + "小时" + minutes + "分");

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Minutes are dropped from the returned text.
        return "" + day + "天" + hours + "小时";

    }


    //时间戳转日期
    public static String getDateStringByTimeSTamp(Long timeStamp, String format) {

        // timeStamp is read as seconds, e.g. 1,700,000,000 becomes 1,700,000,000,000 ms; a null
        // timeStamp fails when unboxed.
        Date date = new Date(timeStamp * 1000L); // *1000 是精确到秒，13位数

        // format is a SimpleDateFormat pattern such as the constants above, rendered in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);

    }


    /**
     * 两个时间  输入的是字符串 比较
     *
     * @param starttime
     * @param endtime
     * @return
     */

    public static String comparisonDateStrMinutes(String starttime, String endtime) {

        long day = 0;
        long hours = 0;
        long minutes = 0;

        // This local formatter shadows the shared df field.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;
        String s = "";

        try {

            d1 = df.parse(starttime);
            d2 = df.parse(endtime);
            // starttime minus endtime, so the parts are positive only when starttime is the later
            // one.
            long diff = d1.getTime() - d2.getTime();
            day = diff / (1000 * 60 * 60 * 24);
            long rest = diff - day * (1000 * 60 * 60 * 24);
            hours = rest / (1000 * 60 * 60);
            minutes = (rest - hours * (1000 * 60 * 60)) / (1000 * 60);
            System.out.println("" + day + "天" + hours + "小时" + minutes + "分");
            s = day + "天" + hours + "小时" + minutes + "分";

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Stays empty if either string fails to parse.
        return s;

    }


    /**
     * @param
     * @return 两个时间比较:天，小时
     */

    public static String comparisonDateHoursStr(Long time, Long timeEnd) {

        long day = 0;
        long hours = 0;
        long minutes = 0;


        String s = "";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            // Both arguments are treated as milliseconds, and diff is time minus timeEnd.
            long diff = time - timeEnd;
            day = diff / (1000 * 60 * 60 * 24);
            long rest = diff - day * (1000 * 60 * 60 * 24);
            hours = rest / (1000 * 60 * 60);
            minutes = (rest - hours * (1000 * 60 * 60)) / (1000 * 60);
            System.out.println("" + day + "天" + hours + "小时" + minutes + "分");

            // Any negative diff gives day and hours that are zero or negative, since truncation
            // keeps their signs, so both clamp to 0. For example, -90,061,000 becomes 0 and 0 and
            // takes the fixed-text branch below.
            if (day < 0) {

                day = 0;

            }

            if (hours < 0) {

                hours = 0;

            }

            // Reached for any diff below 3,600,000 ms, including every past time, and returns the
            // fixed text instead of a count.
            if (day == 0 && hours == 0) {

                s = "即将结束";

            } else {

                s = day + "天" + hours + "小时";

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return s;

    }


    /**
     * 两个时间戳比较 天 小时 分
     *
     * @param
     * @return 两个时间比较:天，小时，分钟
     */

    public static String comparisonDateMinutesStr(Long time, Long timeEnd) {

        long day = 0;
        long hours = 0;
        long minutes = 0;

        String s = "";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            long diff = time - timeEnd;
            day = diff / (1000 * 60 * 60 * 24);
            long rest = diff - day * (1000 * 60 * 60 * 24);
            hours = rest / (1000 * 60 * 60);
            minutes = (rest - hours * (1000 * 60 * 60)) / (1000 * 60);
            System.out.println("" + day + "天" + hours + "小时" + minutes + "分");

            // With minutes clamped as well, any negative diff yields "0天0小时0分".
            if (day < 0) {

                day = 0;

            }

            if (hours < 0) {

                hours = 0;

            }
            if (minutes < 0) {

                minutes = 0;

            }
            s = day + "天" + hours + "小时" + minutes + "分";

        } catch (Exception e) {

            e.printStackTrace();

        }

        return s;

    }


    /**
     * 获取时间差
     */
    public static String printDifference(long startDate, long endDate) {

        //milliseconds
        long different = endDate - startDate;

        System.out.println("startDate : " + startDate);

        System.out.println("endDate : " + endDate);

        System.out.println("different : " + different);

        long secondsInMilli = 1000;

        long minutesInMilli = secondsInMilli * 60;

        long hoursInMilli = minutesInMilli * 60;

        long daysInMilli = hoursInMilli * 24;

        // % keeps the sign of different, so a negative gap produces negative parts that the clamps
        // below turn into 0.
        long elapsedDays = different / daysInMilli;

        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;

        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;

        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        System.out.printf(

                "%d days, %d hours, %d minutes, %d seconds%n",

                elapsedDays,

                elapsedHours, elapsedMinutes, elapsedSeconds);

        if (elapsedDays < 0) {

            elapsedDays = 0;

        }

        if (elapsedHours < 0) {

            elapsedHours = 0;

        }

        if (elapsedMinutes < 0) {

            elapsedMinutes = 0;

        }

        if (elapsedSeconds < 0) {

            elapsedSeconds = 0;

        }

        String s = "";

        // Holds whenever endDate - startDate is below 1000 ms, including any negative gap, and
        // returns "0".
        if (elapsedDays == 0 && elapsedHours == 0 && elapsedMinutes == 0 && elapsedSeconds == 0) {

            s = "0";

        } else {

            s = elapsedDays + "天" + elapsedHours + "小时" + elapsedMinutes + "分钟" + elapsedSeconds + "秒";

        }

        return s;

    }


    //字符串转时间
    public static String parseDate(String date,String formats)  {

//        FORMAT_YYYY_MM_DD_HH_MM_SS_SSS 原始格式

       if (date==null){
           return null;

       }

        // The input must match a pattern ending in a numeric offset such as +0800. The output
        // formatter is set to GMT, so the instant is shown in GMT rather than in the input's
        // offset.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM_SS_SSS);

        try {

            Date parse = simpleDateFormat.parse(date);

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(formats);

            simpleDateFormat1.setTimeZone(TimeZone.getTimeZone("GMT"));

            String format = simpleDateFormat1.format(parse);

            System.out.print(format);

            return format;

        } catch (Exception e) {

            e.printStackTrace();

            // Returns null for an unparsable date and also for an invalid formats pattern, because
            // the formatter is built inside the try block.
            return null;

        }

    }

    //时间戳转日期
    public static String timeStamp2Date(String seconds, String format) {
        // The literal text "null" is treated the same as a missing value.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The value is taken as milliseconds without scaling; a non-numeric string throws
        // NumberFormatException, which is not caught here.
        return sdf.format(new Date(Long.valueOf(seconds)));

    }

    public static String dateToStamp( String s) {

        // Yields the epoch milliseconds of local midnight at the start of that day, as text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;

        try {

            date = sdf.parse(s);

        } catch (ParseException e) {

            e.printStackTrace();

            // Returns null rather than a timestamp when s does not match yyyy-MM-dd.
            return null;

        }

        String res = String.valueOf(date.getTime());

        return res;

    }


    /**
     * 时间相减
     *
     * @param selectTimeStr 选择的时间
     * @return
     */

    public static long dateCal(String selectTimeStr) {

        long odds = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            // 当前时间
            String currentTimeStr = sdf.format(new Date());

            // selectTimeStr must be "yyyy-MM-dd". Appending the current time of day makes the
            // difference count whole days from now, so tomorrow's date returns 86,400,000.
            selectTimeStr = selectTimeStr + " " + currentTimeStr.split(" ")[1];

            Date selectTime = sdf.parse(selectTimeStr);

            Date currentTime = sdf.parse(currentTimeStr);

            long diff = selectTime.getTime() - currentTime.getTime();

            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

            System.out.println("" + days + "天" + hours + "小时" + minutes + "分");

            // Returns the raw millisecond difference; the day, hour and minute breakdown is only
            // printed.
            return diff;

        } catch (Exception e) {

        }

        // Returns 0 on any failure, with nothing logged.
        return odds;

    }


    /**
     * 传毫秒时间戳
     * 结束时间 小时 分钟
     *
     * @param endTime
     * @return
     */

    public static String endTimeDayHourMinute(String endTime) {

        long day = 0, hour = 0, minute = 0;

        //  时间戳
        Long endTimeLong = 0L;

        // A null or empty endTime leaves 0, so the difference is measured back from the epoch and
        // every part comes out negative. A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(endTime)) {

            endTimeLong = Long.parseLong(endTime);

        }

        //  当前时间
        Long currentSystemLong = System.currentTimeMillis();

        long time = endTimeLong - currentSystemLong;

        // Example: an endTime 90,061,000 ms after now gives 1 day, 1 hour and 1 minute. The second
        // % strips whole hours before minutes are taken.
        day = time / 86400000;

        hour = time % 86400000 / (60 * 60 * 1000);

        minute = time % 86400000 % (60 * 60 * 1000) / (60 * 1000);

        return day + "天" + hour + "小时" + minute + "分";

    }

    /**
     * @param startTime
     * @param dateFormat "yyyy-MM-dd HH:mm:ss"
     * @return
     */

    public static long getStringToDate(String startTime, String dateFormat) {

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

        Date date = new Date();

        try {

            // On a parse failure date keeps the current time, so a bad string returns the current
            // epoch milliseconds instead of signalling an error.
            date = sdf.parse(startTime);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return date.getTime();

    }

}
