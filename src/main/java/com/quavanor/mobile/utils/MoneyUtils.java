/*
 * Computes a commission as a whole number: base times percent, rounded half up, plus a fixed
 * addition. A null or non-positive base gives just the addition.
 */
package com.quavanor.mobile.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /**
     * 计算金额，若基础值为null或0，则返回0
     *
     * @param percent  提成比例
     * @param base     基数
     * @param addition 固定值提成部分
     */
    public static Long calcAmount(BigDecimal percent, Long base, Long addition) {
        Long bonusAmount;
        if (percent != null && base != null && base > 0) {
            // The percent is scaled to a fraction with 6 decimals, so 12.5 gives 0.125000, and a
            // base of 1000 then gives 125.
            BigDecimal percentVal = percent.divide(BigDecimal.valueOf(100), 6, RoundingMode.HALF_UP);
            // longValueExact throws ArithmeticException if the rounded product does not fit in a
            // long.
            bonusAmount = percentVal.multiply(BigDecimal.valueOf(base)).setScale(0, BigDecimal.ROUND_HALF_UP).longValueExact();

        } else {
            bonusAmount = 0L;
        }
        if (addition != null) {
            bonusAmount += addition;
        }
        return bonusAmount;
    }
}
