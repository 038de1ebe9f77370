/*
 * Serializable tag pairing display text with a color string.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

public class ReferralTag implements Serializable {
    public String text;
    public String color;
}
