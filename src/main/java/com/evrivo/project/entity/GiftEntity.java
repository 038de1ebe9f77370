/*
 * Holds one gift's id, type code and label, description and display order as public fields.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class GiftEntity implements Serializable {
    public long giftId;    //福兔ID
    public int giftType;  //福兔类型Code
    public String giftTypeDesc;  //福兔类型
    public String giftDescription;  //描述
    public int displayOrder;  //展示顺序
}
