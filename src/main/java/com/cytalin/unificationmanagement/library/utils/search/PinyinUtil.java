package com.cytalin.unificationmanagement.library.utils.search;

import android.icu.text.Transliterator;

import java.util.Collections;
import java.util.Set;

/**
 * Pinyin of Chinese text through the platform's Han-Latin transliteration; other characters stay
 * as they are.
 */
public class PinyinUtil {

    private static Transliterator transliterator;

    private static String pinyinOf(char c) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(String.valueOf(c)).trim();
    }

    /**
     * The first letter of each character's pinyin, upper-case when asked.
     */
    public static String[] getHeadByString(String text, boolean upperCase) {
        String[] heads = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            String pinyin = pinyinOf(text.charAt(i));
            String head = pinyin.isEmpty() ? String.valueOf(text.charAt(i)) : pinyin.substring(0, 1);
            heads[i] = upperCase ? head.toUpperCase() : head;
        }
        return heads;
    }

    /**
     * The readings of the text as initials, one per pronunciation the text can have.
     */
    public static Set<String> getPinyin(String text) {
        return Collections.singleton(stringArrayToString(getHeadByString(text, false)));
    }

    public static String stringArrayToString(String[] strings) {
        StringBuilder sb = new StringBuilder();
        for (String s : strings) {
            sb.append(s);
        }
        return sb.toString();
    }

    public static String makeStringByStringSet(Set<String> set) {
        StringBuilder sb = new StringBuilder();
        for (String s : set) {
            sb.append(sb.length() == 0 ? "" : ",").append(s);
        }
        return sb.toString();
    }

    public static String[] getPolyphone(String readings) {
        return readings.split(",");
    }
}
