/*
 * Records how a keypad entry ended as four independent flags: cancelled, input cancelled,
 * confirmed, or timed out. The flags are public, so they can be read or set directly as well as
 * through the accessors, and nothing prevents more than one from being true.
 */
package com.vellerel.mpos.reader.model;

public class MPosKeyBoardData
{
	public boolean cancle;
	public boolean inputCancle;
	public boolean inputConfirm;
	public boolean isTimeOut;
	
	public boolean isTimeOut() {
		return isTimeOut;
	}

	public void setTimeOut(boolean isTimeOut) {
		this.isTimeOut = isTimeOut;
	}

	public boolean isCancle() {
		return cancle;
	}

	public void setCancle(boolean cancle) {
		this.cancle = cancle;
	}

	public boolean isInputConfirm() {
		return inputConfirm;
	}

	public void setInputConfirm(boolean inputConfirm) {
		this.inputConfirm = inputConfirm;
	}

	public boolean isInputCancle() {
		return inputCancle;
	}

	public void setInputCancle(boolean inputCancle) {
		this.inputCancle = inputCancle;
	}
	
}
