/*
 * Supplies the recommendation list screen with property listings: it fetches the list through the
 * new common API and sends the chosen items as an IM message.
 */
package com.evrivo.main.ui.tim.logic;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;
import com.quavanor.nh.ddxf.option.output.house.RecommendHouseOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 推荐楼盘
 */
public class ImRecomendHouseModel extends RequestModel implements ImRecommendListContract.Model<RecommendHouseOutput>{

    /**
     * The options map is passed through unchanged; the presenter decides which keys it holds.
     */
    @Override
    public Flowable<CommonResponse<List<RecommendHouseOutput>>> getRecommendList(Map<String, Object> options) {
        return getNewCommonApi().getRecommendHouseList(options);
    }

    /**
     * Uses the same send endpoint as the video and file models.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> sendImRecommendList(ImMsgInput input) {
        return getNewCommonApi().sendImMsg(input);
    }
}
