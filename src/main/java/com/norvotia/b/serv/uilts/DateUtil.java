/*
 * Converts between date strings, millisecond and second timestamps, and turns elapsed or remaining
 * time into Chinese day/hour/minute text. Most difference methods follow one recipe: get a
 * millisecond difference, take whole days by integer division, then take hours and minutes from
 * the remainder, log the parts, and format them. Parse failures are caught and leave the default
 * values. The shared df field serves only the first four comparison methods, and the other methods
 * build their own SimpleDateFormat on each call.
 */
package com.norvotia.b.serv.uilts;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期的工具类
 *
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {


    /**
     * Uses the device default time zone. This one instance is shared by comparisonDate,
     * comparisonDateStrHours, the one-argument comparisonDateStrMinutes and
     * comparisonDateStrMinutesToo.
     */
    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 计算当前时间和传入时间的时间差
     *
     * @param beforTime 传入时间
     */
    public static long comparisonDate(String beforTime) {
        // Stays 0 when beforTime cannot be parsed, so bad input looks the same as a difference
        // under one day.
        long day = 0;
        try {

            Date d1 = df.parse(beforTime);//定义起始日期
            // Formatting and re-parsing the current time drops its milliseconds, so both operands
            // have whole-second precision. The result is beforTime minus now: positive for a
            // future time, negative for a past one. Integer division truncates toward zero, so 36
            // hours ago gives day -1 and hour -12.
            Date d2 = df.parse(df.format(new Date()));
            //用来得到两个日期的差，用d1减去d2
            long diff = d1.getTime() - d2.getTime();
            //天数
            day = diff / (24 * 60 * 60 * 1000);
            //小时
            long hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            long min = ((diff - day * (24 * 60 * 60 * 1000)) / (60 * 1000) - hour * 60);
            // Worked example: a diff of 93,780,000 ms gives day 1 (86,400,000 ms), hour 2 from the
            // 7,380,000 ms remainder, and min 123 - 120 = 3. Only day is returned.
            Log.i(TAG, day + "天" + hour + "小时" + min + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return day;
    }

    private static final String TAG = "DateUtil";

    /**
     * 计算当前时间和传入时间的时间差
     *
     * @param beforTime 传入时间
     */
    public static String comparisonDateStrHours(String beforTime) {
        // All three parts stay 0 on a parse failure, so the method then returns "0天0小时".
        long day = 0, hour = 0, min = 0;
        try {

            Date d1 = df.parse(beforTime);//定义起始日期
            Date d2 = df.parse(df.format(new Date()));
            //用来得到两个日期的差，用d1减去d2
            long diff = d1.getTime() - d2.getTime();
            //天数
            day = diff / (24 * 60 * 60 * 1000);
            //小时
            hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            min = ((diff - day * (24 * 60 * 60 * 1000)) / (60 * 1000) - hour * 60);
            Log.i(TAG, day + "天" + hour + "小时" + min + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Minutes are computed and logged but are left out of the returned text.
        return day + "天" + hour + "小时";
    }

    /**
     * 计算当前时间和传入时间的时间差
     *
     * @param beforTime 传入时间
     */
    public static String comparisonDateStrMinutes(String beforTime) {
        // All three parts stay 0 on a parse failure, so the result is then "0天0小时0分".
        long day = 0, hour = 0, min = 0;
        try {

            Date d1 = df.parse(beforTime);//定义起始日期
            Date d2 = df.parse(df.format(new Date()));
            //用来得到两个日期的差，用d1减去d2
            long diff = d1.getTime() - d2.getTime();
            //天数
            day = diff / (24 * 60 * 60 * 1000);
            //小时
            hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            min = ((diff - day * (24 * 60 * 60 * 1000)) / (60 * 1000) - hour * 60);
            Log.i(TAG, day + "天" + hour + "小时" + min + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return day + "天" + hour + "小时" + min + "分";
    }


    /**
     * 计算当前时间和传入时间的时间差
     *
     * @param beforTime 传入时间
     */
    public static String comparisonDateStrMinutesToo(Long beforTime) {
        long day = 0, hour = 0, min = 0;
        try {
            // A null beforTime fails unboxing with NullPointerException here, and the catch turns
            // that into the all-zero result.
            Date date = new Date(beforTime);
            String format = df.format(date);
            Date d1 = df.parse(format);//定义起始日期
            // The subtraction below takes this whole-second current time minus beforTime, the
            // reverse of the string-based methods, so a past timestamp gives positive parts. For
            // example, about 90,000,000 ms ago gives "1天1小时".
            Date d2 = df.parse(df.format(new Date()));
            //用来得到两个日期的差，用d2减去传入时间
            long diff = d2.getTime() - beforTime;
            //天数
            day = diff / (24 * 60 * 60 * 1000);
            //小时
            hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            min = ((diff - day * (24 * 60 * 60 * 1000)) / (60 * 1000) - hour * 60);
            Log.i(TAG, day + "天" + hour + "小时" + min + "分");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return day + "天" + hour + "小时";
    }


    /**
     * 时间转换成标准字符串
     *
     * @param timeStamp 精确到秒的时间戳
     * @param formatType
     */
    public static String getDateStringByTimeSTamp(Long timeStamp, String formatType) {
        // timeStamp is in seconds and is scaled to milliseconds. A null timeStamp throws
        // NullPointerException on unboxing, and an invalid formatType makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        Date data = new Date(timeStamp * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        return simpleDateFormat.format(data);
    }

    /**
     * 计算两个时间的时间差
     *
     * @param now 起始时间
     * @param beforTime 传入时间
     */
    public static String comparisonDateStrMinutes(String now, String beforTime) {
        long day = 0, hour = 0, min = 0;
        // This local instance shadows the shared df field.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays "" if either string fails to parse, so an empty result signals failure.
        String Time = "";
        try {

            // The difference here is the now argument minus beforTime, and both are strings
            // supplied by the caller.
            Date d1 = df.parse(now);//定义起始日期
            Date d2 = df.parse(beforTime);
            //用来得到两个日期的差，用d1减去d2
            long diff = d1.getTime() - d2.getTime();
            //天数
            day = diff / (24 * 60 * 60 * 1000);
            //小时
            hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            min = ((diff - day * (24 * 60 * 60 * 1000)) / (60 * 1000) - hour * 60);
            System.out.println(day + "天" + hour + "小时" + min + "分");
            Time = day + "天" + hour + "小时" + min + "分";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Time;
    }

    /**
     * Formats now minus beforTime, both in milliseconds, as days and hours, and clamps negative
     * parts to 0. Minutes are computed only for printing. A null argument fails unboxing inside
     * the try, so the method returns "".
     */
    public static String comparisonDateHoursStr(Long now, Long beforTime) {
        String time = "";
        long day = 0, hour = 0, min = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            long diff = now - beforTime;
            //天数
            day = diff / (24 * 60 * 60 * 1000);
            //小时
            hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            min = ((diff - day * (24 * 60 * 60 * 1000)) / (60 * 1000) - hour * 60);
            System.out.println(day + "天" + hour + "小时" + min + "分");
            day = day < 0 ? 0 : day;
            hour = hour < 0 ? 0 : hour;
            // Both parts are 0 when the difference is under one hour or negative. For example,
            // 1,800,000 ms gives "即将结束", while 90,000,000 ms gives "1天1小时".
            if (day == 0 && hour == 0) {
                time = "即将结束";
            } else {
                time = day + "天" + hour + "小时";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }


    /**
     * Works like comparisonDateHoursStr but keeps minutes and has no special text. Every negative
     * part is clamped to 0, so any difference at or below zero yields "0天0小时0分". A null argument
     * returns "".
     */
    public static String comparisonDateMinutesStr(Long now, Long beforTime) {
        String time = "";
        long day = 0, hour = 0, min = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            long diff = now - beforTime;
            //天数
            day = diff / (24 * 60 * 60 * 1000);
            //小时
            hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            min = ((diff - day * (24 * 60 * 60 * 1000)) / (60 * 1000) - hour * 60);
            System.out.println(day + "天" + hour + "小时" + min + "分");
            day = day < 0 ? 0 : day;
            hour = hour < 0 ? 0 : hour;
            min = min < 0 ? 0 : min;
            time = day + "天" + hour + "小时" + min + "分";

        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 计算两个时间戳之间的天、小时、分钟、秒，全为0时返回"0"
     */
    public static String printDifference(long startTime, long endTime) {
        // endTime minus startTime. Each step below takes the quotient for one unit and keeps the
        // remainder for the next, so 90,061,000 ms becomes 1 day, 1 hour, 1 minute and 1 second.
        long different = endTime - startTime;
        System.out.println("startDate : " + startTime);
        System.out.println("endDate : " + endTime);
        System.out.println("different : " + different);
        //天数
        long elapsedDays = different / (24 * 60 * 60 * 1000);
        different = different % (24 * 60 * 60 * 1000);
        //小时
        long elapsedHours = different / (60 * 60 * 1000);
        different = different % (60 * 60 * 1000);
        //分钟
        long elapsedMinutes = different / (60 * 1000);
        different = different % (60 * 1000);
        //秒
        long elapsedSeconds = different / 1000;
        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", elapsedDays, elapsedHours,
                elapsedMinutes, elapsedSeconds);
        elapsedDays = elapsedDays < 0 ? 0 : elapsedDays;
        elapsedHours = elapsedHours < 0 ? 0 : elapsedHours;
        elapsedMinutes = elapsedMinutes < 0 ? 0 : elapsedMinutes;
        elapsedSeconds = elapsedSeconds < 0 ? 0 : elapsedSeconds;
        // Java's / and % keep the sign of the dividend, so a negative difference makes every part
        // at most 0, and the clamps above set them all to 0. That case, like any difference under
        // 1000 ms, returns "0".
        if (elapsedDays == 0 && elapsedHours == 0 && elapsedMinutes == 0 && elapsedSeconds == 0) {
            return "0";
        }
        return elapsedDays + "天" + elapsedHours + "小时" + elapsedMinutes + "分钟" + elapsedSeconds + "秒";
    }

    /**
     * 传入日期(年月日)加上当前时分秒，返回与当前时间的毫秒差
     */
    public static long dateCal(String beforTime) {
        // Returned as 0 if parsing fails, because the catch below discards the exception.
        long diff = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            String d2Str = df.format(new Date());

            // beforTime is expected as "yyyy-MM-dd". Appending the current HH:mm:ss part of d2Str
            // gives both dates the same time of day, so the result is whole days in milliseconds,
            // target minus today. For example, tomorrow gives 86,400,000, barring a
            // daylight-saving shift between the dates.
            beforTime = beforTime + " " + d2Str.split(" ")[1];
            Date d1 = df.parse(beforTime); //定义起始日期
            Date d2 = df.parse(d2Str);

            //用来得到两个日期的差，用d1减去d2
            diff = d1.getTime() - d2.getTime();
            //天数
            long day = diff / (24 * 60 * 60 * 1000);
            //小时
            long hour = (diff - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            long min = ((diff - day * (24 * 60 * 60 * 1000)) / (60 * 1000) - hour * 60);
            System.out.println(day + "天" + hour + "小时" + min + "分");
        } catch (Exception e) {
        }

        // Only diff leaves the method; day, hour and min are only printed.
        return diff;
    }

    //结束时间 天，小时，分钟
    public static String endTimeDayHourMinute(String endTime) {
        long endTimeLong = 0;
        // A null or empty endTime leaves endTimeLong at 0, so the result is minus the time since
        // the epoch. A non-numeric string throws NumberFormatException to the caller.
        if (!TextUtils.isEmpty(endTime)) {
            endTimeLong = Long.parseLong(endTime);
        }
        long nowTime = System.currentTimeMillis();
        long timeCha = endTimeLong - nowTime;
        // endTime is read as epoch milliseconds, and the chained % and / split the remaining time.
        // For example, 3,720,000 ms gives "0天1小时2分", and a past endTime yields negative parts.
        long day = timeCha / (24 * 60 * 60 * 1000);
        long hour = timeCha % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long min = timeCha % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
        return day + "天" + hour + "小时" + min + "分";
    }

    /**
     * 按格式解析日期字符串，解析失败时返回当前时间的时间戳
     *
     * @param dateString 日期字符串
     * @param pattern    日期格式
     */
    public static long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // Starts as the current time, which is what gets returned when parsing throws
        // ParseException.
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 时间转换成标准字符串
     *
     * @param milSecond
     */
    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        // milSecond is epoch milliseconds, formatted in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * 格式化时间
     *
     * @param dateStr
     */
    public static String parseDate(String dateStr, String formatTimezone) {
        if (dateStr == null) return null;
        Date date;
        String timetmp;
        try {
            // The input must match FORMAT_YYYY_MM_DD_HH_MM_SS_SSS, including the literal T, the
            // milliseconds and a numeric zone offset. The instant is then printed in GMT with the
            // caller's pattern. Any exception, whether from parsing or from an invalid pattern,
            // returns null.
            date = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM_SS_SSS).parse(dateStr);
            SimpleDateFormat sdf = new SimpleDateFormat(formatTimezone);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            timetmp = sdf.format(date);
            System.out.print(timetmp);
            return timetmp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds 精确到毫秒的字符串
     */
    public static String timeStamp2Date(String seconds, String format) {
        // The literal text "null" is treated the same as a missing value.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The value is read as milliseconds, and a non-numeric string throws NumberFormatException
        // to the caller.
        return sdf.format(new Date(Long.valueOf(seconds)));
    }

    /**
     * 日期(年月日) 转 时间戳
     *
     * @param s 需要传入日期格式为:yyyy-MM-dd
     */
    public static String dateToStamp(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // On success the result is local midnight of that day in epoch milliseconds, as
            // decimal text. On parse failure it returns null.
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;

        }
        long ts = date.getTime();

        res = String.valueOf(ts);
        return res;
    }


    /**
     * 转换时间离现在多久
     */
    public static String changeTime(long bidTime) {
        // Elapsed seconds since bidTime (milliseconds), cast to int. A future bidTime gives a
        // negative count and so "刚刚". For example, 2,700 s (45 minutes) is at least 1,800 but
        // under 3,600, so it gives "1个小时前"; 108,000 s is under 172,800, so it gives "1天前";
        // anything older shows the date.
        int time0 = (int) ((System.currentTimeMillis() - bidTime) / 1000);
        return time0 < 10 * 60
                ? "刚刚"
                : time0 < 30 * 60
                ? "30分钟前"
                : time0 < 60 * 60
                ? "1个小时前"
                : time0 < 60 * 60 * 24
                ? "今日"
                : time0 < 60 * 60 * 24 + (60 * 60 * 24)
                ? "1天前"
                : DateUtil.timeStamp2Date(bidTime + "", FORMAT_point_yyyy_MM_dd);

    }

    /**
     * These pattern fields are public and not final, so reassigning one changes every later call
     * that reads it, such as parseDate and changeTime.
     */
    public static String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * HH is the 24-hour clock field, and Z expects a numeric zone offset such as +0800.
     */
    public static String FORMAT_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    public static String FORMAT_YYYY_MM_DD_1 = "yyyy/MM/dd";

    public static String FORMAT_YYYY_MM_DD_HH_MM_1 = "yyyy.MM.dd HH:mm";

    public static String FORMAT_YYYY_MM_DD_HH_MM_2 = "yyyy.MM.dd HH:mm:ss";

    public static String FORMAT_point_yy_MM_dd = "yy.MM.dd";

    public static String FORMAT_point_yyyy_MM_dd = "yyyy.MM.dd";

    public static String FORMAT_yyyy_MM_dd = "yyyy-MM-dd";


    public static String FORMAT_YYYY_MM_DD_3 = "yyyy/MM/dd HH:mm";

    /**
     * 小时 分钟
     */
    public static String HH_MM = "小时:分钟";


    /**
     * Returns the number of days in the given month; for example, month "2" of a leap year gives
     * 29. If "year/month" fails to parse, cal keeps the current time and the length of the current
     * month is returned.
     */
    public static int getDays(String year, String month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(year + "/" + month));
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
