/*
 * Rounds a double to a given number of decimal places using a chosen BigDecimal rounding mode, and
 * finds the largest value in an int array. main only prints sample results for each rounding mode.
 */
package com.cytalin.unificationmanagement.library.utils;

import java.math.BigDecimal;

public final class RoundTool {
    /**
     * The value goes through new BigDecimal(double), which keeps the exact binary value and not
     * the decimal literal. A number such as 12.345 is therefore rounded as it is actually stored,
     * which can change HALF_* outcomes. roundingMode takes the int constants such as
     * BigDecimal.ROUND_UP, and the result is turned back into a double.
     */
    public static double round(double value, int scale,
                               int roundingMode) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(scale, roundingMode);
        return bd.doubleValue();
    }

    /**
     * Demo output only. For example, round(12.3401, 2, ROUND_UP) moves away from zero to 12.35,
     * and round(-12.3401, 1, ROUND_UP) gives -12.4.
     */
    public static void main(String[] argc) {
        // 远离零方向舍入
        System.out.println(RoundTool.round(12.3401, 2, BigDecimal.ROUND_UP));
        System.out.println(RoundTool.round(-12.3401, 1, BigDecimal.ROUND_UP));
        // 向零方向舍入
        System.out.println(RoundTool.round(12.349, 2, BigDecimal.ROUND_DOWN));
        System.out.println(RoundTool.round(-12.349, 2, BigDecimal.ROUND_DOWN));
        // 向正无穷方向舍入
        System.out.println(RoundTool.round(12.3401, 2, BigDecimal.ROUND_CEILING));
        System.out.println(RoundTool.round(-12.349, 2, BigDecimal.ROUND_CEILING));
        // 向负无穷方向舍入
        System.out.println(RoundTool.round(12.349, 2, BigDecimal.ROUND_FLOOR));
        System.out.println(RoundTool.round(-12.3401, 2, BigDecimal.ROUND_FLOOR));
        // 四舍五入
        System.out.println(RoundTool.round(12.365, 1, BigDecimal.ROUND_HALF_UP));
        System.out.println(RoundTool.round(12.3449, 1, BigDecimal.ROUND_HALF_UP));
        System.out.println(RoundTool.round(-12.345, 1, BigDecimal.ROUND_HALF_UP));
        System.out.println(RoundTool.round(-12.3449, 1, BigDecimal.ROUND_HALF_UP));
        // 五舍六入
        System.out.println(RoundTool.round(12.345, 2, BigDecimal.ROUND_HALF_DOWN));
        System.out.println(RoundTool.round(12.3449, 2, BigDecimal.ROUND_HALF_DOWN));
        System.out.println(RoundTool.round(-12.345, 2, BigDecimal.ROUND_HALF_DOWN));
        System.out.println(RoundTool.round(-12.3449, 2, BigDecimal.ROUND_HALF_DOWN));
        // 银行家舍入
        System.out.println(RoundTool.round(12.346, 2, BigDecimal.ROUND_HALF_EVEN));
        System.out.println(RoundTool.round(12.345, 2, BigDecimal.ROUND_HALF_EVEN));
    }

    //查找数组最大值
    public static int getMax(int[] arr) {
        // The maximum starts as the first element, so arr must hold at least one value; an empty
        // array throws ArrayIndexOutOfBoundsException. For {3, 9, 2}, max goes 3, 9, 9.
        int max = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;
    }
}
