/*
 * Describes a text label with a text colour and a background colour, all plain strings that stay
 * null until set and are stored without parsing or any colour format check.
 */
package com.quavanor.nh.ddxf.pojo;

import java.io.Serializable;

public class Label implements Serializable {
    private String text;
    private String textColor;
    private String backgroundColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
