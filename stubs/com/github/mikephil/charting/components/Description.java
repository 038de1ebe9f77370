// Stand-in for MPAndroidChart 3.0.x: the text drawn at the chart's bottom right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Empty by default here, where MPAndroidChart starts with "Description Label".
     */
    private String mText = "";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
