/*
 * Null-tolerant string helpers. nvlString turns null into an empty string, and isEmpty counts only
 * null and "" as empty, so whitespace counts as content.
 */
package com.torlavia.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null返回空字符串，否则返回值的字符串形式
     */
    public static String nvlString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * null或空字符串返回true
     */
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value);
    }
}
