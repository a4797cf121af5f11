/*
 * Provides date formatting and parsing helpers. The ThreadLocal fields give each thread its own
 * lazily created SimpleDateFormat in the default locale, because a shared SimpleDateFormat
 * instance is not thread-safe. valueOf parses "yyyy-MM-dd" strings, optionally followed by "
 * HH:mm:ss", into a local-time Date and validates the calendar date. getSubNowDay uses dateStr2
 * and valueOf to reduce a date to local midnight before counting whole days from a given instant.
 */
package com.alnobex.nuai.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.LocalDate;

public class DateUtil {
    /**
     * Each thread calls get() to obtain its own formatter, which initialValue creates on first
     * use.
     */
    public static ThreadLocal<SimpleDateFormat> MM_DD_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM月dd日", Locale.getDefault());
        }
    };

    public static ThreadLocal<SimpleDateFormat> M_D_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("M月d日", Locale.getDefault());
        }
    };

    /**
     * Uses the same pattern as YYYY_MM_DD_FORMAT, but the two fields hold separate formatter
     * instances.
     */
    public static ThreadLocal<SimpleDateFormat> YY_M_D_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };
    /**
     * 获取yyyy-MM-dd格式的日期
     */
    public static ThreadLocal<SimpleDateFormat> YYYY_MM_DD_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };
    /**
     * 获取yyyy-MM-dd HH:mm格式的日期
     */
    public static ThreadLocal<SimpleDateFormat> YYYY_MM_DD_HH_MM_SDF = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
    };
    /**
     * 获取yyyy年M月d日 HH:mm格式的日期
     */
    public static ThreadLocal<SimpleDateFormat> YYYY_M_D_HH_MM_SDF = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.getDefault());
        }
    };
    /**
     * 获取HH:mm格式的时间
     */
    public static ThreadLocal<SimpleDateFormat> HH_MM = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
    };
    /**
     * 获取小时（H格式）
     */
    public static ThreadLocal<SimpleDateFormat> HH = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("H", Locale.getDefault());
        }
    };
    /**
     * 获取分钟（m格式）
     */
    public static ThreadLocal<SimpleDateFormat> MM = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("m", Locale.getDefault());
        }
    };

    public static ThreadLocal<SimpleDateFormat> MM_DD_HH_MM_SDF = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        }
    };

    public static ThreadLocal<SimpleDateFormat> M_D_HH_MM_SDF = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
        }
    };

    /**
     * Builds a new formatter on every call using the default locale, so an invalid pattern throws
     * IllegalArgumentException here.
     */
    public static String dateStr(Date date, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

    /**
     * Rounds date down to local midnight by formatting it and parsing it back, then divides the
     * millisecond gap by 86400000, truncating toward zero. For example, with now at 15:00,
     * tomorrow's midnight is 9 hours away, which gives 0; the day after is 33 hours away, which
     * gives 1. Past dates give zero or a negative number.
     */
    public static long getSubNowDay(Date date, long currentTimeMillis) {
        Calendar c = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();
        c.setTime(new Date(currentTimeMillis));
        c1.setTime(DateUtil.valueOf(dateStr2(date)));
        long l = c.getTimeInMillis();
        long l2 = c1.getTimeInMillis();
        return (l2 - l) / (1000 * 60 * 60 * 24);
    }

    public static String dateStr2(Date date) {
        return dateStr(date, "yyyy-MM-dd");
    }

    /**
     * Returns local time with milliseconds cleared. Null or any string that fails validation
     * throws IllegalArgumentException, and a non-digit field throws NumberFormatException, which
     * is a subclass of it.
     */
    public static Date valueOf(String s) {
        final int YEAR_LENGTH = 4;
        final int MONTH_LENGTH = 2;
        final int DAY_LENGTH = 2;
        final char DATE_SEPARATOR = '-';
        Date d = null;
        if (s == null) {
            throw new IllegalArgumentException();
        }

        int firstDash;
        int secondDash;
        int firstTime;
        int secondTime;

        firstDash = s.indexOf(DATE_SEPARATOR);
        secondDash = s.indexOf(DATE_SEPARATOR, firstDash + 1);

        if (s.contains(":")) {
            firstTime = s.indexOf(':');
            secondTime = s.indexOf(':', firstTime + 1);
        } else {
            firstTime = 0;
            secondTime = 0;
        }
        // Both dashes must exist, the first cannot be at index 0, and at least one character must
        // follow the second dash.
        if ((firstDash > 0) && (secondDash > 0) && (secondDash < s.length() - 1)) {
            String yyyy = s.substring(0, firstDash);
            String mm = s.substring(firstDash + 1, secondDash);

            String dd;
            String iTmp = "";
            String mTmp = "";
            String sTmp = "";
            if (s.contains(":")) {
                // In "YYYY-MM-DD hh:mm:ss" the second dash is at index 7 and the first colon at
                // 13. The day is therefore characters 8 to 10, firstTime-3 skips the space and the
                // two-digit hour, and the hour is characters 11 to 13.
                dd = s.substring(secondDash + 1, firstTime - 3);
                iTmp = s.substring(firstTime - 2, firstTime);
                mTmp = s.substring(firstTime + 1, secondTime);
                sTmp = s.substring(secondTime + 1);
            } else {
                dd = s.substring(secondDash + 1);
            }


            // The field lengths are checked before the numeric range checks. A month outside 1 to
            // 12, or a day past that month's length, leaves d null.
            if (yyyy.length() == YEAR_LENGTH
                    && (mm.length() == MONTH_LENGTH)
                    && (dd.length() == DAY_LENGTH)) {
                int year = Integer.parseInt(yyyy);
                int month = Integer.parseInt(mm);
                int day = Integer.parseInt(dd);
                int hh = 0;
                int minute = 0;
                int second = 0;

                if (s.contains(":")) {
                    hh = Integer.parseInt(iTmp);
                    minute = Integer.parseInt(mTmp);
                    second = Integer.parseInt(sTmp);
                }


                if (month >= 1 && month <= 12) {
                    int maxDays = 31;
                    switch (month) {
                        case 4:
                        case 6:
                        case 9:
                        case 11:
                            maxDays = 30;
                            break;
                        case 2:
                            // February: Leap year computation
                            if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0))
                                maxDays = 29;
                            else
                                maxDays = 28;
                            break;
                    }

                    if (day >= 1 && day <= maxDays) {
                        Calendar cal = Calendar.getInstance();
                        // The month is reduced by one because Calendar months run from 0 to 11.
                        cal.set(year, month - 1, day, hh, minute, second);
                        // Clearing milliseconds makes two parses of the same string yield equal
                        // Date values.
                        cal.set(Calendar.MILLISECOND, 0);
                        d = cal.getTime();
                    }
                }
            }
        }

        if (d == null) {
            throw new IllegalArgumentException();
        }

        return d;
    }

    /**
     * Reads the fields in the default time zone and adds one to the month, because LocalDate
     * months run from 1 to 12.
     */
    public static LocalDate dateToLocalDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return org.threeten.bp.LocalDate.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Any failure, including a bad pattern or unparseable text, prints the stack trace and returns
     * null, so callers must check the result.
     */
    public static Date getDate10ByStr(String date, String resFormat) {
        try {
            return new SimpleDateFormat(resFormat).parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
