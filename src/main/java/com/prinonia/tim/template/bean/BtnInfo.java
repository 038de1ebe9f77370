/*
 * Serializable holder for a button's label and link, filled by Gson from the keys btn_text and
 * btn_url. Both stay null when the JSON omits them.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;

public class BtnInfo implements Serializable {
    private String btn_text;
    private String btn_url;
    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getBtn_url() {
        return btn_url;
    }

    public void setBtn_url(String btn_url) {
        this.btn_url = btn_url;
    }


}
