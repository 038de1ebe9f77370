/*
 * Reports a reader failure with a numeric error code. Every constructor looks up a readable
 * description for that code once, through MPosResultCode.getDescription, and getDescription
 * returns the stored text.
 */
package com.vellerel.mpos.reader.model;

public class MPosException extends Exception {
    private static final long serialVersionUID = -2911941436114870685L;
    private int     errorCode;
    private String  description;

    public MPosException(int errorCode) {
        // Passes an empty message, so getMessage returns "" rather than null for this constructor.
        super("");
        this.errorCode = errorCode;
        description = MPosResultCode.getDescription(this.errorCode);
    }

    public MPosException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        description = MPosResultCode.getDescription(this.errorCode);
    }

    public MPosException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        description = MPosResultCode.getDescription(this.errorCode);
    }

    public MPosException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        description = MPosResultCode.getDescription(this.errorCode);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }
}
