/*
 * Normalizes date text from varied formats. getDateDV keeps the date part of a value, and
 * getDatetimeDV drops a two-character tail; both return "" for null or empty input. getDate turns
 * separator forms such as "20-6-15" or "20/10/7" and Chinese-unit forms such as "2011年10月01日" into
 * a yyyyMMddHHmmss digit string. It calls dateBlock for separated parts, which calls timeBlock for
 * a trailing time, then right-pads with zeros to 14 characters. getDate and its helpers are
 * instance methods, so callers need an instance.
 */
package com.torlavia.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTypeUtil {

    /**
     * @Description: 返回日期类型默认值
     */

    public static String getDateDV(String info_proto) {
        if (null != info_proto) {
            if (info_proto.equals("")) {
                return "";
            }
            // Keeps the text before the first space, e.g. "2011-10-01 13:30:00" gives
            // "2011-10-01"; text without a space is returned whole.
            return info_proto.split(" ")[0];
        } else {
            return "";
        }
        
        
    }

    /**
     * @Description: 返回日期时间类型默认值
     */
    public static String getDatetimeDV(String info_proto) {
        if (null != info_proto) {
            if (info_proto.equals("")) {
                return "";
            }
            StringBuffer info = new StringBuffer();
            info.append(info_proto);
            // Removes the trailing ".0": "12:00:00.0" becomes "12:00:00". Strings of length 2 or
            // less give "".
            if (info.length() > 2) {
                info.setLength(info.length() - 2);
                return info.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }

    }

    /**
     * @Description:返回补全以后的日期格式
     */
    public String getDate(String info_proto) {

        if (null != info_proto) {
            if (info_proto.equals("")) {
                return "";
            }
            StringBuilder datebuilder = new StringBuilder();
            String info = info_proto.trim();

            // An all-digit string is taken as already compact, e.g. "2011" is kept and later
            // padded to "20110000000000".
            if (isNumeric(info)) {
                datebuilder.append(info);
            }

            // Each separator is checked separately, so text containing more than one of '-', '/'
            // and '.' is processed once per separator, appending the pieces in that order.
            if (info.contains("-")) { // 20-6-15
                dateBlock(info, datebuilder, "-");
            }
            if (info.contains("/")) { // 20/6/15
                dateBlock(info, datebuilder, "/");

            }
            if (info.contains(".")) { // 20.6.15
                dateBlock(info, datebuilder, ".");
            }
            // Unit characters are scanned only when the text is non-numeric and lacks "活动";
            // separator strings also pass this test but add nothing unless they contain a unit
            // character.
            if (!info.contains("活动") && !isNumeric(info)) {
                int yearIndex = 0;
                int monIndex = 0;
                int dayIndex = 0;
                int hourIndex = 0;
                int minIndex = 0;

                // Each unit character ends a field that starts after the previous unit, e.g.
                // "2011年10月01日13时30分20秒" yields fields 2011, 10, 01, 13, 30, 20, giving
                // "20111001133020".
                for (int i = 0; i < info.length(); i++) {
                    int beginIndex = i;
                    int endIndex = i + 1;
                    String x = info.substring(beginIndex, endIndex);

                    if (isChn(x)) {

                        if (x.equals("年")) {
                            String year = info.substring(0, i).trim();// 2011年
                            yearIndex = i;

                            // Two-digit years pivot at 20 here: "11年" becomes 2011 and "85年"
                            // becomes 1985, whereas dateBlock pivots at 40.
                            if (year.length() == 2) {

                                if (Integer.parseInt(year) < 20) {
                                    datebuilder.append("20" + year);

                                } else {
                                    datebuilder.append("19" + year);
                                }
                            } else {
                                datebuilder.append(year);
                            }

                        }
                        if (x.equals("月")) {
                            String month = info.substring(yearIndex + 1, i)
                                    .trim();// 2011年 06月

                            monIndex = i;
                            // Pads one-digit values with a leading zero, e.g. "2011年6月" gives
                            // month "06"; a non-numeric or empty field throws
                            // NumberFormatException to the caller. Day, hour, minute and second
                            // below follow the same rule.
                            if (Integer.parseInt(month) < 10
                                    && month.length() < 2) {
                                datebuilder.append("0" + month);
                            } else {
                                datebuilder.append(month);
                            }

                        }
                        if (x.equals("日") || x.equals("号")) {
                            String day = info.substring(monIndex + 1, i).trim();// 2011年10月01日

                            dayIndex = i;
                            if (Integer.parseInt(day) < 10 && day.length() < 2) {

                                datebuilder.append("0" + day);
                            } else {
                                datebuilder.append(day);
                            }

                        }
                        if (x.equals("时")) {
                            String hour = info.substring(dayIndex + 1, i)
                                    .trim();// 2011年10月01日13时
                            hourIndex = i;
                            if (Integer.parseInt(hour) < 10 && hour.length() < 2) {
                                datebuilder.append("0" + hour);

                            } else {
                                datebuilder.append(hour);
                            }

                        }
                        if (x.equals("分")) {
                            String minute = info.substring(hourIndex + 1, i)
                                    .trim();// 2011年10月01日13时30分
                            minIndex = i;
                            if (Integer.parseInt(minute) < 10
                                    && minute.length() < 2) {
                                datebuilder.append("0" + minute);

                            } else {
                                datebuilder.append(minute);
                            }

                        }
                        if (x.equals("秒")) {
                            // 2011年10月01日13时30分20秒
                            String second = info.substring(minIndex + 1, i)
                                    .trim();

                            if (Integer.parseInt(second) < 10
                                    && second.length() < 2) {
                                datebuilder.append("0" + second);

                            } else {
                                datebuilder.append(second);
                            }

                        }
                    }
                }

            }
            // Short results are right-padded with zeros, e.g. "20200615" from "20-6-15" becomes
            // "20200615000000"; results of 14 or more characters are returned as built, and an
            // empty builder gives "".
            if (datebuilder.toString().length() < 14) {
                
                if (datebuilder.toString().equals("")) return "";
                int m = datebuilder.toString().length();
                for (int i = 0; i < 14 - m; i++) {

                    datebuilder.append("0");
                }
            }
            return datebuilder.toString();

        }else return "";

    }

    /**
     * @Description: 处理有间隔符格式的时间 如：20/10/7或者 20-10-07
     * @return StringBuilder
     */
    private StringBuilder dateBlock(String info, StringBuilder datebuilder,
                                    String tag) {

        // The separator is escaped because split takes a regex, where "." alone would match any
        // character.
        String[] infos = info.split("\\" + tag);
        for (int i = 0; i < infos.length; i++) {

            if (i == 0) {
                // Short first parts are read as two-digit years with pivot 40: "20" gives 2020 and
                // "85" gives 1985. An empty first part, as in "-6-15", adds nothing, and a
                // non-numeric one throws NumberFormatException.
                if (infos[i].length() < 4) {
                    if(!"".equals(infos[i])) {
                    if (Integer.parseInt(infos[i]) < 40) {
                        datebuilder.append("20" + infos[i]);
                    } else {
                        datebuilder.append("19" + infos[i]);
                    }
                  }
                } else {
                    datebuilder.append(infos[i]);
                }
            }

            if (i == 1) {
                if (infos[i].length() < 2) {
                    datebuilder.append("0" + infos[i]);
                } else {
                    datebuilder.append(infos[i]);
                }
            }
            if (i == 2) {

                // A one-character day is zero-padded, then also passes to timeBlock because its
                // length is not 2; timeBlock returns "" for it, so "20/10/7" yields "20201007".
                if (infos[i].length() < 2) {
                    datebuilder.append("0" + infos[i]);
                }
                // A longer third part holds day and time, e.g. "15 12:30:00" becomes "15123000"
                // through timeBlock.
                if (infos[i].length() == 2) {
                    datebuilder.append(infos[i]);
                } else {
                    datebuilder.append(timeBlock(infos[i]));
                }

            }
        }
        return datebuilder;
    }

    /**
     * @Description:处理带空格的时间，如 15 12:30:00
     */
    private String timeBlock(String time) {
        StringBuilder sb = new StringBuilder();
        String[] part = time.split(" ");
        // Only a "day time" pair is handled; any other number of space-separated parts returns "".
        if (part.length == 2) {
            if (part[0].length() == 2) {
                sb.append(part[0]);
            }
            if (part[0].length() == 1) {
                sb.append("0" + part[0]);
            }
            // Colons are dropped by appending each piece in order, so "12:30:00" becomes "123000";
            // one-digit pieces are not padded.
            if (part[1].contains(":")) {
                String[] part_time = part[1].split(":");
                for (String n : part_time) {
                    sb.append(n);
                }
            }
        }
        return sb.toString();
    }
/**
 * @Description:判断是否日期单位字符
 */
    private static final boolean isChn(String s) {
        // True only for the seven single unit characters that getDate treats as field ends.
        if (s.equals("年") || s.equals("月") || s.equals("日") || s.equals("号")
                || s.equals("时") || s.equals("分") || s.equals("秒"))
            return true;
        return false;
    }

    public boolean isNumeric(String str) {
        // "[0-9]*" also matches the empty string, so isNumeric("") is true; matches() requires the
        // whole string to be digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static void main(String[] args) {
        new DateTypeUtil();
    }

}
