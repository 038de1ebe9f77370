/*
 * Holds the server return code that marks a successful transaction.
 */
package com.norvedex.network;

public class ReturnCode {
	public static final String SUCESS = "00";
}
