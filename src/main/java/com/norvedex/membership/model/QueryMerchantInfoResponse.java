/*
 * Wraps, in a CommonResponse subclass, one payload object of nineteen values. These are a name
 * string, three Integer/Double count and amount pairs, two more strings, and two parallel groups
 * of five values prefixed credit and debit. Every value is a boxed type with no initializer, so
 * each getter returns null until its setter runs, and the payload itself is null until setObj is
 * called. Nothing is derived or validated: each getter returns exactly what the matching setter
 * stored.
 */
package com.norvedex.membership.model;

public class QueryMerchantInfoResponse extends CommonResponse {
    /**
     * Shares its name with the nested type below. Java resolves type names and field names
     * separately, so both can be called obj.
     */
    private obj obj;

	public obj getObj() {
		return obj;
	}

	public void setObj(obj obj) {
		this.obj = obj;
	}


	public static class obj{
		private String mchtName;
		/**
		 * xfcount, cxcount and thcount each pair with the Double amount declared after them. This
		 * matches the names and types of the six fields in QueryTraceResponse.Model.
		 */
		private Integer xfcount;
		/**
		 * The amounts are Double, so they are binary floating point rather than exact decimals.
		 * For example, 0.1 + 0.2 gives 0.30000000000000004, so sums and equality checks on these
		 * values can be off by tiny fractions.
		 */
		private Double xfamount;
		private Integer cxcount;
		private Double cxamount;
		private Integer thcount;
		private Double thamount;
		/**
		 * settlDate and lastTrans are kept as raw strings; this class never parses or checks their
		 * format.
		 */
		private String settlDate;
		private String lastTrans;
		/**
		 * The credit and debit groups are symmetric. Each has per-trans, per-cycle and surplus
		 * Doubles, an Integer count and an Integer cycle-day value, though the credit cycle-day
		 * field is declared last of all.
		 */
		private Double creditPerTrans;
		private Double creditPerCycle;
		private Double creditSurplus;
		private Integer creditXfcountCycle;
		private Double debitPerTrans;
		private Double debitPerCycle;
		private Double debitSurplus;
		private Integer debitXfcountCycle;
		private Integer debitCycleDays;
		private Integer creditCycleDays;
		
		
		
		public String getMchtName() {
			return mchtName;
		}
		public void setMchtName(String mchtName) {
			this.mchtName = mchtName;
		}
		/**
		 * Returns the boxed value. Unboxing a null here into an int throws NullPointerException,
		 * so test for null first; the same holds for every Integer and Double getter in this
		 * payload.
		 */
		public Integer getXfcount() {
			return xfcount;
		}
		public void setXfcount(Integer xfcount) {
			this.xfcount = xfcount;
		}
		public Double getXfamount() {
			return xfamount;
		}
		public void setXfamount(Double xfamount) {
			this.xfamount = xfamount;
		}
		public Integer getCxcount() {
			return cxcount;
		}
		public void setCxcount(Integer cxcount) {
			this.cxcount = cxcount;
		}
		public Double getCxamount() {
			return cxamount;
		}
		public void setCxamount(Double cxamount) {
			this.cxamount = cxamount;
		}
		public Integer getThcount() {
			return thcount;
		}
		public void setThcount(Integer thcount) {
			this.thcount = thcount;
		}
		public Double getThamount() {
			return thamount;
		}
		public void setThamount(Double thamount) {
			this.thamount = thamount;
		}
		public String getSettlDate() {
			return settlDate;
		}
		public void setSettlDate(String settlDate) {
			this.settlDate = settlDate;
		}
		public String getLastTrans() {
			return lastTrans;
		}
		public void setLastTrans(String lastTrans) {
			this.lastTrans = lastTrans;
		}
		public Double getCreditPerTrans() {
			return creditPerTrans;
		}
		public void setCreditPerTrans(Double creditPerTrans) {
			this.creditPerTrans = creditPerTrans;
		}
		public Double getCreditPerCycle() {
			return creditPerCycle;
		}
		public void setCreditPerCycle(Double creditPerCycle) {
			this.creditPerCycle = creditPerCycle;
		}
		public Double getCreditSurplus() {
			return creditSurplus;
		}
		public void setCreditSurplus(Double creditSurplus) {
			this.creditSurplus = creditSurplus;
		}
		public Integer getCreditXfcountCycle() {
			return creditXfcountCycle;
		}
		public void setCreditXfcountCycle(Integer creditXfcountCycle) {
			this.creditXfcountCycle = creditXfcountCycle;
		}
		public Double getDebitPerTrans() {
			return debitPerTrans;
		}
		public void setDebitPerTrans(Double debitPerTrans) {
			this.debitPerTrans = debitPerTrans;
		}
		public Double getDebitPerCycle() {
			return debitPerCycle;
		}
		public void setDebitPerCycle(Double debitPerCycle) {
			this.debitPerCycle = debitPerCycle;
		}
		public Double getDebitSurplus() {
			return debitSurplus;
		}
		public void setDebitSurplus(Double debitSurplus) {
			this.debitSurplus = debitSurplus;
		}
		public Integer getDebitXfcountCycle() {
			return debitXfcountCycle;
		}
		public void setDebitXfcountCycle(Integer debitXfcountCycle) {
			this.debitXfcountCycle = debitXfcountCycle;
		}
		public Integer getDebitCycleDays() {
			return debitCycleDays;
		}
		public void setDebitCycleDays(Integer debitCycleDays) {
			this.debitCycleDays = debitCycleDays;
		}
		public Integer getCreditCycleDays() {
			return creditCycleDays;
		}
		public void setCreditCycleDays(Integer creditCycleDays) {
			this.creditCycleDays = creditCycleDays;
		}

		
	}
	
}
