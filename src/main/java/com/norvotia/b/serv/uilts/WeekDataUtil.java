/*
 * Builds calendar grid data for an inclusive range of months. For each month it starts from the
 * Monday on or before the 1st and emits whole weeks of seven days. It stops after the week that
 * contains the month's last day. Each day carries its own real date and the month it is listed
 * under, so edge days of neighbouring months appear in both months' lists. dayForWeek and
 * getDayCount use the same Monday-first numbering and month length on their own.
 */
package com.norvotia.b.serv.uilts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 任务选择器的周数据: 每个月按周 (周一开始, 同日历) 列出每一天
 */
public class WeekDataUtil {

    public static class ItemBean {
        public int number;        //日
        public int weekIndex;     //本月第几周
        public int realYear;      //这一天的年
        public int realMonth;     //这一天的月
        public int currentYear;   //所属月份的年
        public int currentMonth;  //所属月份
    }

    /**
     * 日期 "yyyy-MM-dd" 是星期几: 周一 1 ... 周日 7
     */
    public static int dayForWeek(String date) throws Exception {
        Calendar calendar = Calendar.getInstance();
        // A string that does not parse as yyyy-MM-dd throws ParseException to the caller.
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. With (d+5)%7+1, Monday 2 becomes 1 and
        // Sunday 1 becomes 7.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /**
     * 某年某月的天数
     */
    public static int getDayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month parameter is 1-based while Calendar months are 0-based, so February is passed
        // as 2 and set as 1.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 从 startYear-startMonth 到 endYear-endMonth 每个月的所有周, 每周 7 天
     */
    public static List<ItemBean> getWeekList(int startYear, int startMonth, int endYear, int endMonth) {
        List<ItemBean> list = new ArrayList<>();
        int year = startYear;
        int month = startMonth;
        // The end month is included. An end before the start gives an empty list.
        while (year < endYear || (year == endYear && month <= endMonth)) {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(year, month - 1, 1);
            // 回到这一周的周一
            day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            int weekIndex = 1;
            while (true) {
                for (int i = 0; i < 7; i++) {
                    ItemBean bean = new ItemBean();
                    bean.number = day.get(Calendar.DAY_OF_MONTH);
                    bean.weekIndex = weekIndex;
                    bean.realYear = day.get(Calendar.YEAR);
                    bean.realMonth = day.get(Calendar.MONTH) + 1;
                    bean.currentYear = year;
                    bean.currentMonth = month;
                    list.add(bean);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                // After a week, day points to the following Monday. A later month there means the
                // month is fully covered; a month ending on Sunday therefore gets no extra row.
                int y = day.get(Calendar.YEAR);
                int m = day.get(Calendar.MONTH) + 1;
                if (y > year || (y == year && m > month)) {
                    break;
                }
                weekIndex++;
            }
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
        }
        return list;
    }
}
