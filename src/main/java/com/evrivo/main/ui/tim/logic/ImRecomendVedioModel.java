/*
 * Supplies the recommendation list screen with videos: it fetches the video list through the new
 * common API and sends the chosen items as an IM message.
 */
package com.evrivo.main.ui.tim.logic;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;
import com.quavanor.nh.ddxf.option.output.house.RecommendHouseVideoOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 推荐视频
 */
public class ImRecomendVedioModel extends RequestModel implements ImRecommendListContract.Model<RecommendHouseVideoOutput> {
    /**
     * The options map is passed through unchanged, with keys set by the presenter.
     */
    @Override
    public Flowable<CommonResponse<List<RecommendHouseVideoOutput>>> getRecommendList(Map<String, Object> options) {
        return getNewCommonApi().getRecommendVedioList(options);
    }

    /**
     * Uses the same sendImMsg endpoint as the house and file models.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> sendImRecommendList(ImMsgInput input) {
        return getNewCommonApi().sendImMsg(input);
    }
}
