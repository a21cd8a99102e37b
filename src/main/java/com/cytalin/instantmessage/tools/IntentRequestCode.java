/*
 * Defines 67 int request codes, INTENT_REQUEST_1000 through INTENT_REQUEST_1066, each equal to the
 * number in its name. The values run without gaps and no two are equal, so each code can be told
 * apart from the rest when it comes back. As static final int fields they are compile-time
 * constants that get inlined into any class using them, so a changed value only reaches that class
 * once it is recompiled.
 */
package com.cytalin.instantmessage.tools;

/**
 * 跳转参数码
 *
 */
public final class IntentRequestCode {
    /**
     * Lowest code; every value lies between 1000 and 1066, so all of them are positive and fit
     * within 16 bits.
     */
    public static final int INTENT_REQUEST_1000 = 1000;
    public static final int INTENT_REQUEST_1001 = 1001;
    public static final int INTENT_REQUEST_1002 = 1002;
    public static final int INTENT_REQUEST_1003 = 1003;
    public static final int INTENT_REQUEST_1004 = 1004;
    public static final int INTENT_REQUEST_1005 = 1005;
    public static final int INTENT_REQUEST_1006 = 1006;
    public static final int INTENT_REQUEST_1007 = 1007;
    public static final int INTENT_REQUEST_1008 = 1008;
    public static final int INTENT_REQUEST_1009 = 1009;
    public static final int INTENT_REQUEST_1010 = 1010;
    public static final int INTENT_REQUEST_1011 = 1011;
    public static final int INTENT_REQUEST_1012 = 1012;
    public static final int INTENT_REQUEST_1013 = 1013;
    public static final int INTENT_REQUEST_1014 = 1014;
    public static final int INTENT_REQUEST_1015 = 1015;
    public static final int INTENT_REQUEST_1016 = 1016;
    public static final int INTENT_REQUEST_1017 = 1017;
    public static final int INTENT_REQUEST_1018 = 1018;
    public static final int INTENT_REQUEST_1019 = 1019;
    public static final int INTENT_REQUEST_1020 = 1020;
    public static final int INTENT_REQUEST_1021 = 1021;
    public static final int INTENT_REQUEST_1022 = 1022;
    public static final int INTENT_REQUEST_1023 = 1023;
    public static final int INTENT_REQUEST_1024 = 1024;
    public static final int INTENT_REQUEST_1025 = 1025;
    public static final int INTENT_REQUEST_1026 = 1026;
    public static final int INTENT_REQUEST_1027 = 1027;
    public static final int INTENT_REQUEST_1028 = 1028;
    public static final int INTENT_REQUEST_1029 = 1029;
    public static final int INTENT_REQUEST_1030 = 1030;
    public static final int INTENT_REQUEST_1031 = 1031;
    public static final int INTENT_REQUEST_1032 = 1032;
    /**
     * The names carry only their number, so INTENT_REQUEST_1033 says nothing about its purpose
     * beyond being 1033.
     */
    public static final int INTENT_REQUEST_1033 = 1033;
    public static final int INTENT_REQUEST_1034 = 1034;
    public static final int INTENT_REQUEST_1035 = 1035;
    public static final int INTENT_REQUEST_1036 = 1036;
    public static final int INTENT_REQUEST_1037 = 1037;
    public static final int INTENT_REQUEST_1038 = 1038;
    public static final int INTENT_REQUEST_1039 = 1039;
    public static final int INTENT_REQUEST_1040 = 1040;
    public static final int INTENT_REQUEST_1041 = 1041;
    public static final int INTENT_REQUEST_1042 = 1042;
    public static final int INTENT_REQUEST_1043 = 1043;
    public static final int INTENT_REQUEST_1044 = 1044;
    public static final int INTENT_REQUEST_1045 = 1045;
    public static final int INTENT_REQUEST_1046 = 1046;
    public static final int INTENT_REQUEST_1047 = 1047;
    public static final int INTENT_REQUEST_1048 = 1048;
    public static final int INTENT_REQUEST_1049 = 1049;
    public static final int INTENT_REQUEST_1050 = 1050;
    public static final int INTENT_REQUEST_1051 = 1051;
    public static final int INTENT_REQUEST_1052 = 1052;
    public static final int INTENT_REQUEST_1053 = 1053;
    public static final int INTENT_REQUEST_1054 = 1054;
    public static final int INTENT_REQUEST_1055 = 1055;
    public static final int INTENT_REQUEST_1056 = 1056;
    public static final int INTENT_REQUEST_1057 = 1057;
    public static final int INTENT_REQUEST_1058 = 1058;
    public static final int INTENT_REQUEST_1059 = 1059;
    public static final int INTENT_REQUEST_1060 = 1060;
    public static final int INTENT_REQUEST_1061 = 1061;
    public static final int INTENT_REQUEST_1062 = 1062;
    public static final int INTENT_REQUEST_1063 = 1063;
    public static final int INTENT_REQUEST_1064 = 1064;
    public static final int INTENT_REQUEST_1065 = 1065;
    /**
     * Highest code; a new one added as 1067 keeps the run unbroken and unique, while reusing an
     * existing number would make two requests impossible to tell apart.
     */
    public static final int INTENT_REQUEST_1066 = 1066;
}
