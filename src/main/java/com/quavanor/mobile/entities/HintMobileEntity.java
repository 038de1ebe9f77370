/*
 * Serializable pair of a name and a format string.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class HintMobileEntity implements Serializable {
    public String name;
    public String format;
}
