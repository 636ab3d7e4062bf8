/*
 * Checks the map conversions in ArrayUtils and byte joining in ByteUtils. Date values turn into
 * yyyy-MM-dd HH:mm:ss text, null turns into an empty string, and other values pass through. The
 * list forms empty their input list and the single-map form leaves its map untouched. Formatting
 * is also run from four threads at once.
 */
package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class ArrayUtilsTest {

    /**
     * GregorianCalendar months start at 0, so month 9 is October and the date reads 2011-10-01
     * 13:30:00.
     */
    private static Map<String, Object> row() {
        Map<String, Object> row = new HashMap<>();
        row.put("Day", new GregorianCalendar(2011, 9, 1, 13, 30, 0).getTime());
        row.put("Nothing", null);
        row.put("Count", 5);
        return row;
    }

    /**
     * Keys are looked up in cases other than Day, Nothing and Count, so the converted maps must
     * find each key whatever its case.
     */
    private static void assertConverted(Map map) {
        assertEquals("2011-10-01 13:30:00", map.get("day"));
        assertEquals("", map.get("NOTHING"));
        assertEquals(5, map.get("count"));
    }

    @Test
    void listFormsConvertValuesAndEmptyTheInput() {
        List<Map> upper = new ArrayList<>();
        upper.add(row());
        List<Map> result = ArrayUtils.mapKeyToUpper(upper);
        assertConverted(result.get(0));
        assertTrue(upper.isEmpty());

        List<Map<String, Object>> lower = new ArrayList<>();
        lower.add(row());
        assertConverted(ArrayUtils.mapKeyToLower(lower).get(0));
        assertTrue(lower.isEmpty());
    }

    @Test
    void mapFormLeavesTheInput() {
        Map<String, Object> row = row();
        assertConverted(ArrayUtils.mapKeyToLower(row));
        assertEquals(3, row.size());
    }

    @Test
    void datesStayWholeAcrossThreads() throws Exception {
        List<Callable<Integer>> tasks = new ArrayList<>();
        // Four tasks, each with its own year, format 20000 dates each and count wrong strings.
        // Output mixed up by concurrent formatting would give a non-zero count.
        for (int t = 0; t < 4; t++) {
            int year = 2000 + t;
            tasks.add(() -> {
                int wrong = 0;
                for (int i = 0; i < 20000; i++) {
                    Map<String, Object> row = new HashMap<>();
                    // Day 1 + i % 28 stays within 1 to 28, so every date exists in January; for
                    // example, i = 30 gives day 3.
                    row.put("d", new GregorianCalendar(year, 0, 1 + i % 28, 10, 0, 0).getTime());
                    String day = String.format("%d-01-%02d 10:00:00", year, 1 + i % 28);
                    wrong += day.equals(ArrayUtils.mapKeyToLower(row).get("d")) ? 0 : 1;
                }
                return wrong;
            });
        }
        ExecutorService pool = Executors.newFixedThreadPool(4);
        // invokeAll waits for every task, so no thread outlives the test
        List<Future<Integer>> results = pool.invokeAll(tasks);
        pool.shutdown();
        for (Future<Integer> result : results) {
            // get rethrows a task's exception, so a crash fails the test just as a wrong count
            // does.
            assertEquals(0, result.get());
        }
    }

    @Test
    void addBytesJoinsInOrder() {
        assertArrayEquals(new byte[] {1, 2, 3}, ByteUtils.addBytes(new byte[] {1}, new byte[] {2, 3}));
    }
}
