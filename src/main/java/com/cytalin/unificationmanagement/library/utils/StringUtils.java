package com.cytalin.unificationmanagement.library.utils;

import android.content.Context;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class StringUtils {

    private static final String NUMBERS = "零一二三四五六七八九";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String getStringById(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String getFormatStringById(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }

    /**
     * The password hash the server expects: MD5 of the text as lower-case hex.
     */
    public static String encryption(String plain) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder buf = new StringBuilder();
            for (byte b : md.digest(plain.getBytes("UTF-8"))) {
                buf.append(String.format("%02x", b & 0xff));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Device id: the same for every call on one device, built from its build fields.
     */
    public static String getMyUUID() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }

    /**
     * Cleans a response body before Gson reads it: a leading byte-order mark and surrounding
     * white space are dropped.
     */
    public static String replaceSomeString(String json) {
        if (json == null) {
            return null;
        }
        json = json.trim();
        return json.startsWith("\uFEFF") ? json.substring(1) : json;
    }

    /**
     * Puts a message on one line for a list digest: line breaks become spaces.
     */
    public static String replaceSomeString2(String text) {
        return text == null ? null : text.replaceAll("\r\n|\r|\n", " ");
    }

    /**
     * Chinese numeral of a digit, e.g. 1 gives "一" and 7 gives "七".
     */
    public static String convert(int number) {
        if (number < 0 || number > 9) {
            return String.valueOf(number);
        }
        return String.valueOf(NUMBERS.charAt(number));
    }
}
