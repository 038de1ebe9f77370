/*
 * Four primitive int counters, so values never set read as 0 rather than null.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class UnreadNoticeInfo implements Serializable {


    public int unReadNum;
    public int messageDot;
    public int recordNum;
    public int guideNum;

}
