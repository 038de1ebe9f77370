/*
 * Pairs an ID's cipher and plain forms as two strings, both null until set.
 */
package com.norvedex.core.model;

/**
 * 
 * <p>Description:身份证明  加密对象</p> 
 */
public class PersonID {

	private String cipherID;
	private String plainID;
	/**
	 * @return cipherID
	 */
	public String getCipherID() {
		return cipherID;
	}

	/**
	 * @param cipherID
	 */
	public void setCipherID(String cipherID) {
		this.cipherID = cipherID;
	}

	/**
	 * @return plainID
	 */
	public String getPlainID() {
		return plainID;
	}

	/**
	 * @param plainID
	 */
	public void setPlainID(String plainID) {
		this.plainID = plainID;
	}

	@Override
	public String toString() {
		// Yields cipherID, or an empty string when it is null; plainID never appears in the string
		// form.
		return cipherID != null ? cipherID : "";
	}
	
	
}
