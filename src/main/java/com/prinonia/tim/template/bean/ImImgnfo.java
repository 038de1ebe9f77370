/*
 * Read-only bean for a single image message; width and height stay 0 unless filled, so guard them
 * before using them as a ratio or divisor.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;

/**
 * Payload of a single image message, with the image size in pixels.
 */
public class ImImgnfo implements Serializable {

    private String img_url;
    private int width;
    private int height;

    public String getImg_url() {
        return img_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
