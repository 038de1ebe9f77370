/*
 * Holds one option: a description, a rule value stored as text, and a selection flag.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class HideNumberFormat implements Serializable {
    public String  desc;//展示套餐说明
    public String  value; //规则类型 1-虚拟号 ；2-隐号
    public boolean selected;
}
