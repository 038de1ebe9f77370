/*
 * Implementations populate themselves from a raw result string and may throw on failure.
 */
package com.norvedex.core.model;

public interface Response {

    public void parseFromResponseStr(String result) throws Exception;
}
