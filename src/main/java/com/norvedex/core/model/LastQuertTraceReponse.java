package com.norvedex.core.model;

/**
 * Response model for a trace query. The failure text and the record are held side by side, and
 * either may be null, since nothing here sets them.
 */
public class LastQuertTraceReponse extends BaseResponse {

	/**
	 * Filled only by callers. This class never derives it from the other fields.
	 */
	private String failMesg;
	/**
	 * Holds the transaction record. It stays null until setDetails is called, so callers must
	 * check it before reading fields.
	 */
	private Details details;

	/**
	 * @return failMesg
	 */
	public String getFailMesg() {
		return failMesg;
	}

	/**
	 * @param failMesg
	 */
	public void setFailMesg(String failMesg) {
		this.failMesg = failMesg;
	}

	/**
	 * @return details
	 */
	public Details getDetails() {
		return details;
	}

	/**
	 * @param details
	 */
	public void setDetails(Details details) {
		this.details = details;
	}

	/**
	 * Every field is a String kept exactly as it was set. No parsing, padding or format check is
	 * done, so dates, amounts and codes keep whatever layout the sender used.
	 */
	public static class Details {

		/**交易日期*/
		String transDate;
		/**交易时间*/
		String transTime;
		/**主账号*/
		String pan;
		/**交易金额*/
		String amount;

		/**流水号*/
		String sysTraceNum;
		/**银行名称*/
		String bankName;
		/**商户号*/
		String mchtCd;

		/**终端号*/
		String termCd;
		/**交易类型*/
		String transType;
		/**交易号*/
		String transNo;

		/**检索参考号*/
		String partno;
		/**授权码*/
		String authno;
		/**收单机构代码*/
		String acqInsIdCd;

		/**卡有效期*/
		String dateExpr;
		/**交易状态*/
		String transState;
		/**原交易主账号*/
		String inpan;

		/**服务点输入方式*/
		String serviceCode;
		/**是否部分撤销标识*/
		String openQuash;
		/**是否可撤销*/
		String openRevoke;

		/**
		 * @return transDate
		 */
		public String getTransDate() {
			return transDate;
		}

		/**
		 * @param transDate
		 */
		public void setTransDate(String transDate) {
			this.transDate = transDate;
		}

		/**
		 * @return transTime
		 */
		public String getTransTime() {
			return transTime;
		}

		/**
		 * @param transTime
		 */
		public void setTransTime(String transTime) {
			this.transTime = transTime;
		}

		/**
		 * @return pan
		 */
		public String getPan() {
			return pan;
		}

		/**
		 * @param pan
		 */
		public void setPan(String pan) {
			this.pan = pan;
		}

		/**
		 * @return amount
		 */
		public String getAmount() {
			return amount;
		}

		/**
		 * @param amount
		 */
		public void setAmount(String amount) {
			this.amount = amount;
		}

		/**
		 * @return sysTraceNum
		 */
		public String getSysTraceNum() {
			return sysTraceNum;
		}

		/**
		 * @param sysTraceNum
		 */
		public void setSysTraceNum(String sysTraceNum) {
			this.sysTraceNum = sysTraceNum;
		}

		/**
		 * @return bankName
		 */
		public String getBankName() {
			return bankName;
		}

		/**
		 * @param bankName
		 */
		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		/**
		 * @return mchtCd
		 */
		public String getMchtCd() {
			return mchtCd;
		}

		/**
		 * @param mchtCd
		 */
		public void setMchtCd(String mchtCd) {
			this.mchtCd = mchtCd;
		}

		/**
		 * @return termCd
		 */
		public String getTermCd() {
			return termCd;
		}

		/**
		 * @param termCd
		 */
		public void setTermCd(String termCd) {
			this.termCd = termCd;
		}

		/**
		 * @return transType
		 */
		public String getTransType() {
			return transType;
		}

		/**
		 * @param transType
		 */
		public void setTransType(String transType) {
			this.transType = transType;
		}

		/**
		 * @return transNo
		 */
		public String getTransNo() {
			return transNo;
		}

		/**
		 * @param transNo
		 */
		public void setTransNo(String transNo) {
			this.transNo = transNo;
		}

		/**
		 * @return partno
		 */
		public String getPartno() {
			return partno;
		}

		/**
		 * @param partno
		 */
		public void setPartno(String partno) {
			this.partno = partno;
		}

		/**
		 * @return authno
		 */
		public String getAuthno() {
			return authno;
		}

		/**
		 * @param authno
		 */
		public void setAuthno(String authno) {
			this.authno = authno;
		}

		/**
		 * @return acqInsIdCd
		 */
		public String getAcqInsIdCd() {
			return acqInsIdCd;
		}

		/**
		 * @param acqInsIdCd
		 */
		public void setAcqInsIdCd(String acqInsIdCd) {
			this.acqInsIdCd = acqInsIdCd;
		}

		/**
		 * @return dateExpr
		 */
		public String getDateExpr() {
			return dateExpr;
		}

		/**
		 * @param dateExpr
		 */
		public void setDateExpr(String dateExpr) {
			this.dateExpr = dateExpr;
		}

		/**
		 * @return transState
		 */
		public String getTransState() {
			return transState;
		}

		/**
		 * @param transState
		 */
		public void setTransState(String transState) {
			this.transState = transState;
		}

		/**
		 * @return inpan
		 */
		public String getInpan() {
			return inpan;
		}

		/**
		 * @param inpan
		 */
		public void setInpan(String inpan) {
			this.inpan = inpan;
		}

		/**
		 * @return serviceCode
		 */
		public String getServiceCode() {
			return serviceCode;
		}

		/**
		 * @param serviceCode
		 */
		public void setServiceCode(String serviceCode) {
			this.serviceCode = serviceCode;
		}

		/**
		 * @return openQuash
		 */
		public String getOpenQuash() {
			return openQuash;
		}

		/**
		 * @param openQuash
		 */
		public void setOpenQuash(String openQuash) {
			this.openQuash = openQuash;
		}

		/**
		 * @return openRevoke
		 */
		public String getOpenRevoke() {
			return openRevoke;
		}

		/**
		 * @param openRevoke
		 */
		public void setOpenRevoke(String openRevoke) {
			this.openRevoke = openRevoke;
		}

		/**
		 * Prints every field as stored, pan and inpan included. Anything that logs this object
		 * writes those values in full.
		 */
		@Override
		public String toString() {
			return "Details [transDate=" + transDate + ", transTime="
					+ transTime + ", pan=" + pan + ", amount=" + amount
					+ ", sysTraceNum=" + sysTraceNum + ", bankName=" + bankName
					+ ", mchtCd=" + mchtCd + ", termCd=" + termCd
					+ ", transType=" + transType + ", transNo=" + transNo
					+ ", partno=" + partno + ", authno=" + authno
					+ ", acqInsIdCd=" + acqInsIdCd + ", dateExpr=" + dateExpr
					+ ", transState=" + transState + ", inpan=" + inpan
					+ ", serviceCode=" + serviceCode + ", openQuash="
					+ openQuash + ", openRevoke=" + openRevoke + "]";
		}
	}

}
