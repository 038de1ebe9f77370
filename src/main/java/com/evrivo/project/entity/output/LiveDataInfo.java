/*
 * Holds one live room's view, follow, interaction, watch and playback counts as public fields,
 * each given as times and user numbers.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class LiveDataInfo implements Serializable {
    public long roomId;
    public int infoPageBrowseTimes;
    public int infoPageBrowseUserNum;
    public int roomPageBrowseTimes;
    public int roomPageBrowseUserNum;
    public int noticeFollowTimes;
    public int noticeFollowUserNum;
    public int liveInteractTimes;
    public int liveInteractUserNum;
    /**
     * Boxed, so this field and gainCouponUserNum can be null, unlike the int counts, which default
     * to 0.
     */
    public Integer signUpUserNum;
    public int playbackWatchTimes;
    public int playbackWatchUserNum;
    public int liveWatchTimes;
    public int liveWatchUserNum;
    public Integer gainCouponUserNum;
}
