/*
 * Formats a Date with the given pattern, building a new SimpleDateFormat on each call because that
 * class is not thread-safe.
 */
package com.torlavia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按格式格式化日期，如 yyyyMMddHHmmss
     */
    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
