/*
 * Converts money between cents held as Long and yuan as string, double, Long or BigDecimal, and
 * checks a yuan string for at most two decimal places; all methods are static and none throws,
 * missing input giving null, "0.00" or false.
 */
package com.quavanor.nh.ddxf.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 人民币额度处理工具
 **/
public class MoneyUtils {

    /** 分=>元字符串小数点分隔符 */
    private static final String SEPARATOR = ".";

    private MoneyUtils(){}

    /**
     * 分转为元
     */
    public static String centToYuan(Long in){
        if (null == in || in == 0) {
            return "0.00";
        }
        // Scale 2 keeps the result exact for whole cents, e.g. 12345 gives "123.45".
        return new BigDecimal(in).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP).toString();
    }

    public static Double cent2Yuan(Long in){
        if (null == in) {
            return null;
        }
        return in / 100.0;
    }

    public static Long centToYuanLong(Long in){
        if (null == in) {
            return null;
        }
        // longValue drops the fraction of the yuan string: 12399 cents gives "123.99", then 123.
        return new BigDecimal(centToYuan(in)).longValue();
    }
    /**
     * 元换算成分
     */
    public static Long yuanToCent(Long in){
        if (null == in) {
            return null;
        }
        return new BigDecimal(in).multiply(new BigDecimal(100)).longValue();
    }

    public static Long yuanToCent(BigDecimal in){
        if (null == in) {
            return null;
        }
        // longValue drops anything below a cent: 1.234 yuan gives 123.4, then 123.
        return in.multiply(new BigDecimal(100)).longValue();
    }

    public static Long yuanToCent(String in){
        if (null == in || in.length() == 0) {
            return null;
        }
        try {
            // Unparsable text falls to the catch and returns null; "1.5" gives 150.
            return BigDecimal.valueOf(Double.valueOf(in)).multiply(new BigDecimal(100)).longValue();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断金额的小数位是否不超过两位
     */
    public static boolean lessThanTwoDecimal(String amount){
        if (null == amount) {
            return false;
        }
        if (!amount.contains(SEPARATOR)) {
            return true;
        }
        // Counts characters from the first dot on: "12.34" gives 3, so true; "12.345" gives 4, so
        // false.
        return amount.length() - amount.indexOf(SEPARATOR) <= 3;
    }

}
