/*
 * Converts a map into a bean of the given class through one Jackson ObjectMapper, which is created
 * once and reused on every call.
 */
package com.torlavia.utils;

import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * javabean工具
 */
public class BeanUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * map转为对象，属性无法对应时抛出IllegalArgumentException
     */
    public static Object mapToBean(Map map, Class clazz) {
        return MAPPER.convertValue(map, clazz);
    }
}
