// Stand-in for the upload library's UploadFileRO: the JSON answer of the file server, read by Gson.
package com.mobile.mobile.manager.uploadfile;

public class UploadFileRO {

    private String url;

    public String getUrl() {
        return url;
    }
}
