/*
 * Wraps one nested payload, obj, inside a CommonResponse subclass. The payload has six string
 * fields with plain getters and setters. Each field starts as an empty string, so a new or partly
 * filled obj returns "" rather than null for any value that was never set.
 */
package com.norvedex.membership.model;

public class LoginResponse extends CommonResponse {

    /**
     * The field and its type are both named obj. Java keeps type names and variable names apart,
     * so this compiles. The field stays null until setObj is called.
     */
    private obj obj;
    
    public obj getObj() {
		return obj;
	}

	public void setObj(obj obj) {
		this.obj = obj;
	}




	/**
	 * Static nested, so an instance needs no enclosing LoginResponse.
	 */
	public static class obj{
		/**
		 * The "" default holds only until a setter runs: passing null to any setter stores null.
		 */
		private String appversion = "";
		private String mkdate = "";
		private String newdes = "";
	    private String url = "";
	    private String transtype = "";
	    private String quota = "";
	    
	    
		public String getAppversion() {
			return appversion;
		}
		public void setAppversion(String appversion) {
			this.appversion = appversion;
		}
		public String getMkdate() {
			return mkdate;
		}
		public void setMkdate(String mkdate) {
			this.mkdate = mkdate;
		}
		public String getNewdes() {
			return newdes;
		}
		public void setNewdes(String newdes) {
			this.newdes = newdes;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getTranstype() {
			return transtype;
		}
		public void setTranstype(String transtype) {
			this.transtype = transtype;
		}
		public String getQuota() {
			return quota;
		}
		public void setQuota(String quota) {
			this.quota = quota;
		}
	    
	    
	    
	}
}
