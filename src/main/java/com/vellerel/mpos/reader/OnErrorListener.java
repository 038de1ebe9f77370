package com.vellerel.mpos.reader;

/**
 * Error Code Interface
 */
public interface OnErrorListener {

    /**
     * call interface returns an error
     *
     * @param errorCode error code
     * @param msg       error message
     */
    void onError(int errorCode, String msg);
}
