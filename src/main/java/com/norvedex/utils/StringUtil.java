/*
 * Small string helpers for card numbers, money amounts, emptiness checks and zero padding.
 */
package com.norvedex.utils;

import java.text.DecimalFormat;

public class StringUtil {
	/**
	 * 格式化卡号每四位隔开一位（" "空格形式）
	 * @param cardNum 卡号
	 * @return
	 */
	public static String patternCardNum(String cardNum){
		
		String patterned="";
		
		if (cardNum==null) {
			return patterned;
		}
		
		char[] cardCha=cardNum.toCharArray();
		for (int i = 0; i < cardCha.length; i++) {
			// A space follows every fourth character, including the last full group, so 12345678
			// becomes "1234 5678 " with a trailing space.
			if ((i+1)%4==0) {
				patterned+=cardCha[i]+" ";
			}else {
				patterned+=cardCha[i];
			}
		}
		
		return patterned;
	}
	
	public static String getFormatAmount(Double amount){
		String result = "0.00";
		if (amount == null)
			return result;
		// DecimalFormat rounds half-even with the default locale's symbols, so 2.125 gives 2.12.
		DecimalFormat df=new DecimalFormat("0.00");  
		result = df.format(amount);
		return result;
	}

	/**
	 * 判断字符串内容是否为空
	 * @param str
	 * @return 为空则返回true
	 */
	public static boolean isEmpty(String str){
		boolean flag = false;
		if(str==null || str.equals("")){
			flag = true;
		}else{
			flag = false;
		}
		return flag;
	}
	
	//int转string，不足长度的补零
	public static String intForString(int yuanshi,int charLen){
		String padded=yuanshi+"";
		int oldLen=padded.length();
		// Pads with leading zeros up to charLen, so 42 with charLen 5 becomes 00042; a longer
		// number is left as is.
		for(int i=0;i<charLen-oldLen;i++){
			padded="0"+padded;
		}
		return padded;
		}
}
