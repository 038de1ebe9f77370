/*
 * Carries, on top of BaseResponse, an Integer count, a failure message string, a list of Row
 * records and one Model. Row holds twenty-two values per record, all strings except the Double
 * amount. Model holds six Integer/Double count and amount fields. Nothing here ties count to
 * rows.size() or the Model values to the rows; each is stored exactly as set. Unlike the other
 * response classes here, it extends BaseResponse rather than CommonResponse and has no obj
 * payload.
 */
package com.norvedex.membership.model;

import com.norvedex.core.model.BaseResponse;

import java.util.List;

public class QueryTraceResponse extends BaseResponse {
    /**
     * Kept separately from rows and never computed from the list, so it can differ from
     * rows.size(). It is null until set.
     */
    private Integer count;
    /**
     * Null unless set; nothing here fills it in when rows is empty or missing.
     */
    private String failMesg;
    /**
     * Stored by reference: setRows keeps the caller's list and getRows returns that same list, so
     * a change through either side shows on the other. It is null until set, so check for null
     * before iterating.
     */
    private List<Row> rows;
    private Model model;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getFailMesg() {
        return failMesg;
    }

    public void setFailMesg(String failMesg) {
        this.failMesg = failMesg;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    /**
     * One record per entry in rows. Static, so it can be built without an enclosing
     * QueryTraceResponse. Every value is null until its setter runs.
     */
    public static class Row {
        private String acqInsIdCd;
        /**
         * The only numeric field in Row; a missing value stays null rather than 0.0.
         */
        private Double amount;
        private String authno;
        private String bankName;
        private String dateExpr;
        private String inpan;
        private String mchtCd;
        private String mchtName;
        /**
         * openQuash, openQuery and openRevoke are plain strings. No method here reads them as
         * flags or converts them to boolean.
         */
        private String openQuash;
        private String openQuery;
        private String openRevoke;
        /**
         * pan and inpan are two independent strings; nothing here derives one from the other.
         */
        private String pan;
        private String partno;
        private String serviceCode;
        /**
         * The underscore carries into the accessor names getSm_data and setSm_data, so any code
         * that matches property names must use that exact spelling.
         */
        private String sm_data;
        private String sysTraceNum;
        private String termCd;
        /**
         * transDate and transTime are stored as separate strings; the class never joins or parses
         * them.
         */
        private String transDate;
        private String transNo;
        private String transState;
        private String transTime;
        private String transType;

		public String getSm_data() {
			return sm_data;
		}

		public void setSm_data(String sm_data) {
			this.sm_data = sm_data;
		}

		public String getOpenQuery() {
			return openQuery;
		}

		public void setOpenQuery(String openQuery) {
			this.openQuery = openQuery;
		}

		public String getPan() {
			return pan;
		}

		public void setPan(String pan) {
			this.pan = pan;
		}

		public Double getAmount() {
			return amount;
		}

		public void setAmount(Double amount) {
			this.amount = amount;
		}

		public String getTransNo() {
			return transNo;
		}

		public void setTransNo(String transNo) {
			this.transNo = transNo;
		}


		public String getAcqInsIdCd() {
            return acqInsIdCd;
        }

        public void setAcqInsIdCd(String acqInsIdCd) {
            this.acqInsIdCd = acqInsIdCd;
        }

        public String getAuthno() {
            return authno;
        }

        public void setAuthno(String authno) {
            this.authno = authno;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getDateExpr() {
            return dateExpr;
        }

        public void setDateExpr(String dateExpr) {
            this.dateExpr = dateExpr;
        }

        public String getMchtCd() {
            return mchtCd;
        }

        public void setMchtCd(String mchtCd) {
            this.mchtCd = mchtCd;
        }

        public String getPartno() {
            return partno;
        }

        public void setPartno(String partno) {
            this.partno = partno;
        }

        public String getSysTraceNum() {
            return sysTraceNum;
        }

        public void setSysTraceNum(String sysTraceNum) {
            this.sysTraceNum = sysTraceNum;
        }

        public String getTermCd() {
            return termCd;
        }

        public void setTermCd(String termCd) {
            this.termCd = termCd;
        }

        public String getTransDate() {
            return transDate;
        }

        public void setTransDate(String transDate) {
            this.transDate = transDate;
        }

        public String getTransTime() {
            return transTime;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public String getTransType() {
            return transType;
        }

        public void setTransType(String transType) {
            this.transType = transType;
        }

        public String getTransState() {
            return transState;
        }

        public void setTransState(String transState) {
            this.transState = transState;
        }

        public String getMchtName() {
            return mchtName;
        }

        public void setMchtName(String mchtName) {
            this.mchtName = mchtName;
        }

        public String getInpan() {
            return inpan;
        }

        public void setInpan(String inpan) {
            this.inpan = inpan;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getOpenQuash() {
            return openQuash;
        }

        public void setOpenQuash(String openQuash) {
            this.openQuash = openQuash;
        }

        public String getOpenRevoke() {
            return openRevoke;
        }

        public void setOpenRevoke(String openRevoke) {
            this.openRevoke = openRevoke;
        }
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }
    /**
     * Static nested holder of six values. The Integer counts and Double amounts are null until
     * set, so unboxing any unset value throws NullPointerException.
     */
    public static class Model {
        private Integer xfcount;// 	交易笔数
        /**
         * Amounts are binary floating point: 1.1 + 2.2 yields 3.3000000000000003, so comparisons
         * of these amounts need rounding or a tolerance.
         */
        private Double xfamount;// 	交易金额
        private Integer cxcount;// 撤销笔数
        private Double cxamount;// 撤销金额
        private Integer thcount;// 退款笔数
        private Double thamount;// 退款金额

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
   }
}
