/*
 * Converts objects to string maps and amounts between decimal strings and long values scaled by
 * 100. ConvertObj2Map reads a bean's fields by reflection into a map from field name to toString
 * value. The String2* parsers log any failure and return 0, so a 0 result can mean bad input as
 * well as a true zero.
 */
package com.quavanor.mobile.utils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

public class ObjectTansUtils {

    private ObjectTansUtils() {

    }

    public static HashMap<String, String> ConvertObj2Map(Object beanobj) {
        HashMap<String, String> map = new HashMap<String, String>();
        // A null bean gives null, not an empty map.
        if (beanobj == null) {
            return null;
        }
        // getDeclaredFields returns only the class's own fields, static ones included; inherited
        // fields are not read.
        Field[] fields = beanobj.getClass().getDeclaredFields();
        MapLooper(beanobj, map, fields);
        return map;
    }

    private static void MapLooper(Object beanobj, HashMap<String, String> map, Field[] fields) {
        try {
            for (int i = 0; i < fields.length; i++) {
                try {
                    Field f = beanobj.getClass().getDeclaredField(
                            fields[i].getName());
                    f.setAccessible(true);
                    Object o = f.get(beanobj);
                    // Fields whose value is null are left out, so a missing key means the field
                    // was null.
                    if (o != null) {
                        map.put(fields[i].getName(), o.toString());
                    }

                } catch (NoSuchFieldException e) {
                    LogUtils.logException(e);
                } catch (IllegalArgumentException e) {
                    LogUtils.logException(e);
                } catch (IllegalAccessException e) {
                    LogUtils.logException(e);
                }
            }
        } catch (SecurityException e) {
            LogUtils.logException(e);
        }
    }


    public static long String2Long(String str) {
        long amt = 0l;
        try {
            // Shifts the decimal point two places and floors. Example: " 12.345 " gives 1234.5,
            // then 1234. FLOOR moves negatives down, so "-1.005" gives -101. A null input throws
            // inside the try and returns 0.
            amt = new BigDecimal(str.trim()).movePointRight(2).setScale(0, RoundingMode.FLOOR).longValue();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return amt;
    }

    public static long String2LongSingle(String str) {
        long amt = 0l;
        try {
            // Floors the parsed double, so "3.9" gives 3 and "-3.1" gives -4.
            amt = (long) Math.floor(Double.parseDouble(str));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return amt;
    }

    public static float String2Float(String str) {
        float amt = 0;
        try {
            // Multiplies by 100 in float and rounds to the nearest int, so "1.23" gives 123. That
            // int is then widened back to float.
            amt = Math.round(Float.parseFloat(str) * 100);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return amt;
    }

    public static String Long2String(long n) {
        BigDecimal bigDecimal = new BigDecimal(n);
        // Divides by 100 at scale 2, so 1234 gives "12.34". Any long divided by 100 fits exactly
        // in two decimals, so HALF_UP never has to round.
        return bigDecimal
                .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP)
                .toString();

    }


}
