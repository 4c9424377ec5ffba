/*
 * Tells whether a string is null or has no characters; " " is not empty.
 */
package info.ishared.erjijzs.util;

/**
 * 字符串工具
 */
public class StringUtility {

    public static boolean isEmptyOrNull(String value) {
        return value == null || value.length() == 0;
    }
}
