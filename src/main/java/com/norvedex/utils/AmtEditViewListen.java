/*
 * Keeps an EditText showing a two-decimal amount that shifts like a till: typing a digit
 * multiplies the value by 10, deleting one divides it by 10, and any edit that makes the text
 * longer than 9 characters is undone. Only the change in text length decides the case,
 * afterTextChanged rewrites the text, and the cursor is kept at the end.
 */
package com.norvedex.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

public class AmtEditViewListen implements TextWatcher {

	protected EditText amtEditText;

	/**
	 * True only during the setText below, so the watcher calls it triggers do not rewrite the text
	 * again.
	 */
	boolean isChanged = false;

	String oldValue = "0.00";
	String newValue = "0.00";

	public AmtEditViewListen(EditText amtEditText) {
		super();
		this.amtEditText = amtEditText;
		setSeletion(amtEditText);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		oldValue = s.toString();
		if ("".equals(oldValue)) {
			oldValue = "0.00";
		}
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		newValue = s.toString();
		if (newValue.length() == 1) {
			// A first digit in an empty field, e.g. "5", becomes "0.005"; being longer than the
			// old "0.00", it is multiplied to 0.050 and then formatted.
			newValue = "0.00" + newValue;
		}
		setSeletion(amtEditText);
	}

	public void afterTextChanged(Editable s) {

		if (!isChanged) {
			String result = "0.00";
			if (newValue.length() > 9) {
				result = oldValue;
			} else if (newValue.length() < oldValue.length()) {// delete text
				if (!oldValue.toString().equals("0.00") && newValue.length() > 0) {
					BigDecimal bigDecimal = new BigDecimal(newValue.toString());
					// E.g. deleting the last digit of "12.34" leaves "12.3", divided to 1.23 with
					// any further digits cut off.
					BigDecimal newDecimal = bigDecimal.divide(new BigDecimal(10), 2, BigDecimal.ROUND_DOWN);
					result = String.valueOf(newDecimal);
				}
			} else if (newValue.length() > oldValue.length()) {// add text
				BigDecimal bigDecimal = new BigDecimal(newValue.toString());
				BigDecimal newDecimal = bigDecimal.multiply(new BigDecimal(10));
				result = StringUtil.getFormatAmount(newDecimal.doubleValue());
			} else {
				result = newValue;
			}
			isChanged = true;
			amtEditText.setText(result);
			isChanged = false;

		}
	}

	private void setSeletion(EditText et) {
		CharSequence text = et.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
}
