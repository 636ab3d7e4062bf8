/*
 * Pins how DateTypeUtil turns free-form date text into a 14-digit yyyyMMddHHmmss string, with
 * zeros for missing parts. It also pins how the two static helpers trim timestamp text to a date
 * or a datetime.
 */
package com.torlavia.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DateTypeUtilTest {

    private final DateTypeUtil util = new DateTypeUtil();

    @Test
    void chineseUnitsFillEachField() {
        assertEquals("20111001133020", util.getDate("2011年10月01日13时30分20秒"));
        assertEquals("20111001000000", util.getDate("2011年10月1号"));
        assertEquals("20111001000000", util.getDate("2011年10月1日"));
        // 两位年份: 小于20为20xx
        assertEquals("20150600000000", util.getDate("15年6月"));
        // The two-digit year 30 gives 1930 in this form, while 30-1-2 below gives 2030, so each
        // form has its own pivot year.
        assertEquals("19300102000000", util.getDate("30年1月2日"));
    }

    @Test
    void separatedFormsUseTheirOwnYearPivot() {
        assertEquals("20300102000000", util.getDate("30-1-2"));
        assertEquals("19850605000000", util.getDate("85/6/5"));
        assertEquals("20200615000000", util.getDate("2020.06.15"));
        assertEquals("20200615123000", util.getDate("2020-06-15 12:30:00"));
    }

    @Test
    void digitsArePaddedAndEmptyStaysEmpty() {
        // Surrounding spaces are trimmed, and an eight-digit date gets 000000 for the time.
        assertEquals("20110601000000", util.getDate(" 20110601 "));
        assertEquals("", util.getDate(""));
        assertEquals("", util.getDate(null));
    }

    @Test
    void defaultValues() {
        assertEquals("2020-06-15", DateTypeUtil.getDateDV("2020-06-15 12:00:00.0"));
        assertEquals("2020-06-15 12:00:00", DateTypeUtil.getDatetimeDV("2020-06-15 12:00:00.0"));
        // Text that is not a timestamp gives an empty string, as do empty and null input.
        assertEquals("", DateTypeUtil.getDatetimeDV("ab"));
        assertEquals("", DateTypeUtil.getDatetimeDV(""));
        assertEquals("", DateTypeUtil.getDatetimeDV(null));
        assertEquals("", DateTypeUtil.getDateDV(null));
    }
}
