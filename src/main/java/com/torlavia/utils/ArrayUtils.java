/*
 * Copies row maps into case-insensitive maps whose keys are upper- or lower-cased. Date values
 * become "yyyy-MM-dd HH:mm:ss" text and null values become "". The list overloads build a new list
 * and then empty the list passed in, so callers must use the returned list afterwards. All three
 * methods format through the per-thread SimpleDateFormat.
 */
package com.torlavia.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.CaseInsensitiveMap;

/**
 * 
 * 数组相关定义操作
 */
public class ArrayUtils {

    /**
     * SimpleDateFormat is not thread safe, so each thread gets its own instance.
     */
    private static ThreadLocal<SimpleDateFormat> sdf = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

    /**
     * 将list中对象中的属性名变为大写格式
     */
    @SuppressWarnings("unchecked")
    public static List<Map> mapKeyToUpper(List<Map> l) {
        // Each input row yields exactly one output row, kept in the same order.
        List newList = new ArrayList();
        for (Map row : l) {
            // A CaseInsensitiveMap finds the same entry for "NAME", "name" or "Name", so later
            // lookups work whatever case the caller uses.
            Map map = new CaseInsensitiveMap();
            Set<String> keys = row.keySet();
            for (String key : keys) {
                Object ro = row.get(key);
                // Dates are stored as formatted text in the thread's own formatter, so readers of
                // the result get Strings rather than Date objects.
                if (ro instanceof Date) {
                    map.put(key.toUpperCase(), sdf.get().format((Date)ro));
                } else {
                    if (ro instanceof Integer) {
                        if (ro == null) {
                            map.put(key.toUpperCase(), 0);
                        } else {
                            map.put(key.toUpperCase(), ro);
                        }
                    } else {
                        // A null value is not an Integer, so it reaches this branch and is stored
                        // as ""; every other value is stored as the same object, unconverted.
                        if (ro == null) {
                            map.put(key.toUpperCase(), "");
                        } else {
                            map.put(key.toUpperCase(), ro);
                        }
                    }
                }
            }
            newList.add(map);
        }
        // Empties the caller's list once all rows are copied; the row maps themselves are only
        // read, but the passed list now has size zero.
        l.clear();
        return newList;
    }

    /**
     * 将list中对象中的属性名变小写格式
     */
    public static List<Map<String, Object>> mapKeyToLower(List<Map<String, Object>> l) {
        List<Map<String, Object>> newList = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : l) {
            Map<String, Object> map = new CaseInsensitiveMap();
            Set keys = row.keySet();
            // Keys are cast to String before lower-casing, so a map with a non-String key throws
            // ClassCastException here.
            for (Object key : keys) {
                Object ro = row.get(key);
                if (ro instanceof Date) {
                    map.put(((String)key).toLowerCase(), sdf.get().format((Date)ro));
                } else {
                    if (ro instanceof Integer) {
                        if (ro == null) {
                            map.put(((String)key).toLowerCase(), 0);
                        } else {
                            map.put(((String)key).toLowerCase(), ro);
                        }
                    } else {
                        if (ro == null) {
                            map.put(((String)key).toLowerCase(), "");
                        } else {
                            map.put(((String)key).toLowerCase(), ro);
                        }
                    }
                }
            }
            newList.add(map);
        }
        // As in the upper-case version, the passed list is cleared after copying.
        l.clear();
        return newList;
    }

    /**
     * 将Map中对象中的属性名变小写格式
     */
    public static Map mapKeyToLower(Map<String, Object> row) {
        // Single-row form: same value rules as the list methods, but the input map is left
        // untouched and only a new map is returned.
        Map map = new CaseInsensitiveMap();
        Set<String> keys = row.keySet();
        for (String key : keys) {
            Object ro = row.get(key);
            if (ro instanceof Date) {
                map.put(key.toLowerCase(), sdf.get().format((Date)ro));
            } else {
                if (ro instanceof Integer) {
                    if (ro == null) {
                        map.put(key.toLowerCase(), 0);
                    } else {
                        map.put(key.toLowerCase(), ro);
                    }
                } else {
                    if (ro == null) {
                        map.put(key.toLowerCase(), "");
                    } else {
                        map.put(key.toLowerCase(), ro);
                    }
                }
            }
        }

        return map;
    }

}
