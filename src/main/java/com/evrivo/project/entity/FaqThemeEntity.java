/*
 * Holds one tag's int code, its name and its description text.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class FaqThemeEntity implements Serializable {
    public String desc;
    public int questionTag;
    public String tagName;

}
