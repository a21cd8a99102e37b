/*
 * Classifies a search key by its characters. It returns 2 when every character is a non-digit with
 * code 0..128, 3 when every character is a digit or has a code above 128, 1 when both kinds occur,
 * and 0 for an empty key.
 */
package com.cytalin.unificationmanagement.library.utils.search;

import java.util.regex.Pattern;

public class GetType {

    public static int gettype(String key) {
        int flag_z = 0;//字母
        int flag_h = 0;//汉字或数字
        int flag_s = 0;//符号
        int flag = 0;
        char[] keys = key.toCharArray();
        for (char k : keys) {
            if (isNumeric(("" + k).toLowerCase())) {
                flag_h = 1;
            } else if (k >= 0 && k <= 128) {
                flag_z = 1;
            } else {
                flag_h = 1;
            }
        }
        if (flag_s == 1) {
            flag = 4;
        } else {
            if (flag_z == 1 && flag_h == 1) {
                flag = 1;
            } else if (flag_z == 1) {
                flag = 2;
            } else if (flag_h == 1) {
                flag = 3;
            }
        }
        return flag;
    }

    /**
     * "[0-9]*" also matches an empty string; gettype passes single characters, so here it tests
     * whether one character is 0-9.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
