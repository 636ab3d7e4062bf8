/*
 * Static helper for joining byte arrays.
 */
package com.torlavia.utils;

/**
 * @Description: 字节数组工具
 */
public class ByteUtils {

    //无法被继承
    private ByteUtils() {

    }

    /**
     * Copies bytes1 then bytes2 into a new array of their combined length, e.g. {1,2} and {3} give
     * {1,2,3}; a null argument throws NullPointerException.
     */
    public static byte[] addBytes(byte[] bytes1, byte[] bytes2) {
        byte[] newByte = new byte[bytes1.length + bytes2.length];
        System.arraycopy(bytes1, 0, newByte, 0, bytes1.length);
        System.arraycopy(bytes2, 0, newByte, bytes1.length, bytes2.length);
        return newByte;
    }
}
