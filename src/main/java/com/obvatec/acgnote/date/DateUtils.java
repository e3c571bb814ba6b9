/*
 * Counts calendar days between a timestamp and today.
 */
package com.obvatec.acgnote.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils
{
    //"yyyy-MM-dd HH:mm:ss"格式的时间距今天的天数
    public static int daysSince(String time) throws ParseException
    {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and then reparsing with the day-only pattern drops the time of day, so any
        // time yesterday gives 1. Rounding absorbs a 23- or 25-hour day.
        long millis = day.parse(day.format(new Date())).getTime() - day.parse(day.format(date)).getTime();
        return (int) Math.round(millis / 86400000.0);
    }
}
