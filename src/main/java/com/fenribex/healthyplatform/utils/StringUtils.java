/*
 * String checks for blank text, mainland mobile numbers and digit-only strings, plus a
 * gender-to-label mapping.
 */
package com.fenribex.healthyplatform.utils;

import java.util.regex.Pattern;

/**
 * Description:字符串工具类
 */

public class StringUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits: 11 digits in total.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The + requires at least one digit, so an empty string is not a number.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /**
     * null 或只有空白时为空
     */
    public static boolean isEmpty(String str) {
        // Trimming first means a string of only spaces also counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 11 位的大陆手机号
     */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 只由数字组成
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * male/female 转成 男/女，其他为 ""
     */
    public static String getGenderMsg(String gender) {
        if ("male".equals(gender)) {
            return "男";
        } else if ("female".equals(gender)) {
            return "女";
        }
        return "";
    }
}
