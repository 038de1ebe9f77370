/*
 * Read-only bean for a report form card; kv_list holds the KeyInfo lines in list order and stays
 * null unless filled.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of a report form message: a title, its key-value lines and the link to the form.
 */
public class ImReportInfo implements Serializable {

    private String title;
    private List<KeyInfo> kv_list;
    private String url;

    public String getTitle() {
        return title;
    }

    public List<KeyInfo> getKv_list() {
        return kv_list;
    }

    public String getUrl() {
        return url;
    }
}
