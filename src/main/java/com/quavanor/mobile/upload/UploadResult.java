/*
 * A plain bean for one upload answer. result, key and domain have getters and setters, while
 * errorDescription can be set but is read only through toString.
 */
package com.quavanor.mobile.upload;

/**
 * The storage's answer to one upload: "success" with the file's key under its domain, or a
 * failure with its description.
 */
public class UploadResult {

    private String result;
    private String key;
    private String domain;
    private String errorDescription;

    public UploadResult() {
    }

    /**
     * Builds a failed result locally from just the status text and the error, leaving key and
     * domain null.
     */
    public UploadResult(String result, String errorDescription) {
        this.result = result;
        this.errorDescription = errorDescription;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so a failure shows key='null'.
        return "UploadResult{result='" + result + "', key='" + key + "', domain='" + domain
                + "', errorDescription='" + errorDescription + "'}";
    }
}
