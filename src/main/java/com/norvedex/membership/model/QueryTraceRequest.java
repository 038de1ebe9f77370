/*
 * Holds the two date bounds of a trace query as strings and a raw byte buffer. The dates are kept
 * exactly as given, with no format checks. The buffer array is stored and returned as the same
 * reference, so changes to it after setBuffer show through getBuffer.
 */
package com.norvedex.membership.model;

import com.norvedex.core.model.BaseRequest;

/**
 * Query of the trace (trade list) between two dates; buffer holds the app certificate, which is
 * not sent.
 */
public class QueryTraceRequest extends BaseRequest {
    private String startdate;
    private String enddate;
    private byte[] buffer;

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }
}
