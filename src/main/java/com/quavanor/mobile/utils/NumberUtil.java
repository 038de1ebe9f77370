package com.quavanor.mobile.utils;

import java.text.DecimalFormat;

public class NumberUtil {



	/**
	 * 对 钱的乘法计算
	 * @param price 单项 钱
	 * @param x 数量
	 */
	public static String multiplication(double price,long x){

		// Computed in double, so binary rounding error can show up before formatting.
		double result = price * x;

		return formatFloatNumber(result);
	}

	public static String formatFloatNumber(Double value) {
		if (value != null) {
			// Zero is special-cased and always returned as "0.00".
			if (value.doubleValue() == 0.0d) {
				return "0.00";
			}
			// Values between -1 and 1 keep their leading zero, e.g. 0.5 gives "0.50".
			DecimalFormat df = new DecimalFormat("###############0.00");
			return df.format(value.doubleValue());
		}
		return "";
	}
}
