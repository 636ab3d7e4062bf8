/*
 * Parses a JSON object string into a Map with one shared Jackson ObjectMapper. A parse failure is
 * rethrown as UncheckedIOException, so callers need not handle a checked exception.
 */
package com.torlavia.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * json工具
 */
public class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * json对象字符串转map，格式错误时抛出UncheckedIOException
     */
    public static Map toMap(String json) {
        try {
            return MAPPER.readValue(json, Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
