/*
 * Supplies the recommendation list screen with project attachments, fetched and sent through the
 * new common API.
 */
package com.evrivo.main.ui.tim.logic;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;
import com.quavanor.nh.ddxf.pojo.ProjectAttach;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 推荐文件
 */
public class ImRecommendFileModel extends RequestModel implements ImRecommendListContract.Model<ProjectAttach> {

    /**
     * The options map goes to the file list endpoint as given.
     */
    @Override
    public Flowable<CommonResponse<List<ProjectAttach>>> getRecommendList(Map<String, Object> options) {
        return getNewCommonApi().getRecommendFileList(options);
    }

    /**
     * Uses the same sendImMsg endpoint as the other recommendation models.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> sendImRecommendList(ImMsgInput input) {
        return getNewCommonApi().sendImMsg(input);
    }
}
