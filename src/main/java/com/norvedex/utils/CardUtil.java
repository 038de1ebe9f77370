/*
 * Supplies data and formatting for a bank card screen. getIconNames and getToAccountDate each
 * append 43 entries, a bank name and a formatted arrival date of today, one or two days ahead, to
 * a list kept in the instance, so repeated calls on one object keep growing it. calToAccountDate
 * builds one such date string without zero padding, and bankCardNumAddSpace attaches a TextWatcher
 * that regroups a card number into blocks of four.
 */
package com.norvedex.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardUtil {
	private List<String> iconNames = new ArrayList<String>();
	private List<String> toAccountDate=new ArrayList<String>();

	public List<String> getIconNames() {
		iconNames.add("中国银行");
		iconNames.add("农业银行");
		iconNames.add("中信银行");
		iconNames.add("兴业银行");
		iconNames.add("民生银行");
		iconNames.add("光大银行");
		iconNames.add("平安银行");
		iconNames.add("华夏银行");
		iconNames.add("浦东发展银行");
		iconNames.add("东亚银行");
		iconNames.add("哈尔滨银行");
		iconNames.add("重庆银行");
		iconNames.add("盛京银行");
		iconNames.add("广东南粤银行（原湛江商行）");
		iconNames.add("温州银行");
		iconNames.add("徽商银行");
		iconNames.add("包商银行");
		iconNames.add("台州银行");
		iconNames.add("浙江泰隆商业银行");
		iconNames.add("青岛银行");
		iconNames.add("乌鲁木齐银行");
		iconNames.add("花旗银行");
		iconNames.add("南洋商业银行（中国）");
		iconNames.add("广州银行");
		iconNames.add("江苏银行");
		iconNames.add("南京银行");
		iconNames.add("青海银行");
		iconNames.add("上海银行");
		iconNames.add("浙江稠州商业银行");
		iconNames.add("绍兴银行");
		iconNames.add("渣打银行");
		iconNames.add("宁夏银行");
		iconNames.add("大连银行");
		iconNames.add("浙江民泰商业银行");
		iconNames.add("内蒙古银行 ");
		iconNames.add("宁波银行");
		iconNames.add("广发银行");
		iconNames.add("重庆农商行");
		iconNames.add("上海农商行");
		iconNames.add("成都农商行");
		iconNames.add("福建农信社");
		iconNames.add("青海省农村信用社联合社");
		iconNames.add("鄞州农村合作银行");
		return iconNames;
	}

	public List<String> getToAccountDate() {
		Date date = new Date();
		String dateFormat = "yyyy年MM月dd日";
		// Both strings use the pattern yyyy年MM月dd日; the one- and two-day dates count from the Date
		// taken above.
		String today = DateUtil.getToday(dateFormat);
		String addOneDate = DateUtil.formatDate(DateUtil.getNextIDay(date, 1), dateFormat);
		String addTwoDate = DateUtil.formatDate(DateUtil.getNextIDay(date, 2), dateFormat);
		Log.e("CardUtil", "today:" + today);
		Log.e("CardUtil", "addOneDate:" + addOneDate);
		Log.e("CardUtil", "addTwoDate:" + addTwoDate);
		// Entry i here sits at the same index as entry i of getIconNames, both lists holding 43
		// items.
		toAccountDate.add(addOneDate);
		toAccountDate.add(addOneDate);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(addOneDate);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(addOneDate);
		toAccountDate.add(addOneDate);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(addTwoDate);
		toAccountDate.add(addOneDate);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(addOneDate);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		toAccountDate.add(today);
		return toAccountDate;
	}
	
	public String calToAccountDate(int addDay) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, addDay);
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH 从 0 开始
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		// Month and day are not zero padded, so day 5 of the third month gives …年3月5日, where
		// getToAccountDate would give 03月05日.
		return new StringBuilder(String.valueOf(year)).append("年").append(month).append("月").append(day).append("日").toString();
	}

	/**
	 * 给EditText设置银行卡号的格式，4位输入一个空格
	 */
	public static void bankCardNumAddSpace(final EditText mEditText) {

		// The watcher's fields carry state across its three callbacks for one edit:
		// beforeTextChanged records length and space count, onTextChanged copies the new text,
		// afterTextChanged reformats it.
		mEditText.addTextChangedListener(new TextWatcher() {
			private char[] tempChar;
			int beforeTextLength = 0;
			int onTextLength = 0;
			boolean isChanged = false;
			int location = 0;// 记录光标的位置
			private StringBuffer buffer = new StringBuffer();
			int konggeNumberB = 0;

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextLength = s.length();
				buffer.append(s.toString());// 把文本改变之后的文字都赋值过来
				if (onTextLength != beforeTextLength) {// 如果前后两次输入框中的文字长度不相等，则说明输入框中的文字内容有了改变
					// isChanged toggles instead of being set, because the setText in
					// afterTextChanged fires this watcher again: typing the fifth digit of 12345
					// sets it true, the reformat to "1234 5" re-enters here with a changed length
					// and flips it back to false, so the nested afterTextChanged does nothing.
					if (onTextLength > 3) {
						if (isChanged == false) {
							isChanged = true;
						} else {
							isChanged = false;
						}
					} else {
						isChanged = false;
					}
				} else {
					isChanged = false;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				beforeTextLength = s.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ') {
						konggeNumberB++;
					}
				}
			}

			public void afterTextChanged(Editable s) {
				if (isChanged) {
					location = mEditText.getSelectionEnd(); // 记录当前光标位置
					int index = 0;
					// index advances only when no character is removed, so runs of spaces are all
					// dropped.
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}
					index = 0;
					int konggeNumberC = 0;
					while (index < buffer.length()) {
						// Positions count the spaces already inserted, so 4, 9, 14 and 19 split
						// the digits into fours: 1234567890 becomes 1234 5678 90, and deleting the
						// 5 of "1234 5" yields "1234" with no trailing space.
						if ((index == 4 || index == 9 || index == 14 || index == 19)) {
							buffer.insert(index, ' ');
							konggeNumberC++;
						}
						index++;
					}
					// The cursor moves right by the spaces added; when spaces are removed it is
					// not moved left, and the clamp below keeps it within the new text.
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);// 如果字符串添加了一个空格，则需要在光标后移一个

					}
					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}
					mEditText.setText(str);
					Editable etable = mEditText.getText();
					Selection.setSelection(etable, location);
					isChanged = false;
				}
			}
		});
	}
}
