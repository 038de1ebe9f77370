/*
 * Exposes an identity string and two amounts through the inherited getFreeV lookup, and converts
 * each amount with CommUtil.recoverAmount. Its socket callbacks are empty, and it asks for no MAC.
 */
package com.norvedex.trade;

import com.norvedex.utils.CommUtil;

public class FreeMmmq extends ReaderSocketBase {
	public String getMmmqreserved(){
		return this.mmmqreserved;
	}
	
	public String getMmmqID(){
		return getFreeV(FreeVisaType.FAST_IDENTITY);
	}

	public String getMmAmt(){
		String temp = getFreeV(FreeVisaType.FREE_QUOTA);
		return CommUtil.recoverAmount(temp);
	}
	
	public String getMqAmt(){
		String temp = getFreeV(FreeVisaType.VISA_QUOTA);
		return CommUtil.recoverAmount(temp);
	}
	
	@Override
	protected void onReaderSocketSuccess() {
		
	}

	@Override
	protected void onReaderSocketFailed(String errorInfo) {
		
	}

	@Override
	protected boolean isNeedCalMac() {
		return false;
	}

}
