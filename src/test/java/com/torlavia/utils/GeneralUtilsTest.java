/*
 * Checks that buildQueryXml turns a nested term map into a query XML string. The arguments map in
 * order to targetId, appName, isCount, page size and page number.
 */
package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GeneralUtilsTest {

    /**
     * Builds a map from alternating keys and values; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    void queryXmlWithNestedTerms() {
        Map<String, Object> nested = map("type", "AND",
                "term", Arrays.asList(map("columnName", "b", "value", "2", "opt", "like")));
        // The lower-case type or comes out as OR, and a key entry is read the same way as
        // columnName. The nested map with its own term list becomes an inner items element.
        Map<String, Object> termMap = map("type", "or",
                "term", Arrays.asList(map("key", "a", "value", "1", "opt", "="), nested));
        String xml = GeneralUtils.buildQueryXml("t1", "app", true, 10, 1, termMap);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<query><targetId>t1</targetId>"
                + "<appName>app</appName><isCount>true</isCount><term type=\"special\"><items type=\"OR\">"
                + "<item column=\"a\" opt=\"=\">1</item><items type=\"AND\"><item column=\"b\" opt=\"like\">2"
                + "</item></items></items></term><pageInfo><size>10</size><num>1</num></pageInfo></query>", xml);
    }
}
