package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ArrayUtilsTest {

    private static Map<String, Object> row() {
        Map<String, Object> row = new HashMap<>();
        row.put("Day", new GregorianCalendar(2011, 9, 1, 13, 30, 0).getTime());
        row.put("Nothing", null);
        row.put("Count", 5);
        return row;
    }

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
    void addBytesJoinsInOrder() {
        assertArrayEquals(new byte[] {1, 2, 3}, ByteUtils.addBytes(new byte[] {1}, new byte[] {2, 3}));
    }
}
