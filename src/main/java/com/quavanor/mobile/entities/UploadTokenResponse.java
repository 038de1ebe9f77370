/*
 * Response holding a result string and an upload token, both as public fields.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * 上传token
 */
public class UploadTokenResponse implements Serializable {

    public String result;

    public String uptoken;

}
