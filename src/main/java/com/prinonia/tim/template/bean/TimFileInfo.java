/*
 * Read-only bean for one file of an attachment message: a name, a file URL and an image URL, plus
 * size and upload time held as longs so large values fit.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;

/**
 * A project file inside an attachment message.
 */
public class TimFileInfo implements Serializable {

    private String file_name;
    private String file_url;
    private String img_url;
    private long file_size;
    private long upload_time;

    public String getFile_name() {
        return file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public long getFile_size() {
        return file_size;
    }

    public long getUpload_time() {
        return upload_time;
    }
}
