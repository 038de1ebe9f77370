/*
 * Counts likes and each kind of gift sent in one live room, as public int fields that start at 0.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class LiveGiftInfo implements Serializable {
    public long roomId;
    public int likeTimes;
    public int sendLoveTimes;
    public int sendVillaTimes;
    public int sendCommercialStreetTimes;
    public int sendOfficeBuildingTimes;
}
