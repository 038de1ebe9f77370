/*
 * Serializable set of five estate counts; each is a boxed Integer and may be null.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class ExpandEstateProgressEntity implements Serializable {

    public Integer channelOpenedEstateNum;
    public Integer ownerEstateNum;
    public Integer top30EstateNum;
    public Integer signedEstateNum;
    public Integer exclusiveSignedEstateNum;

}
