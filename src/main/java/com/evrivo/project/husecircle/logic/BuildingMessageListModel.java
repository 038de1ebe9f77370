/*
 * Supplies the message-list request by passing the query map unchanged to getHouseCircleMessage on
 * getCommonApi, not getCommonNewApi.
 */
package com.evrivo.project.husecircle.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.option.output.circle.MessageListResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

public class BuildingMessageListModel extends ProjectRequestModel implements IBuildingMessageListContract.Model {

    @Override
    public Flowable<CommonResponse<MessageListResultOutput>> getBuildingMessageList(HashMap<String, String> params) {
        return getCommonApi().getHouseCircleMessage(params);
    }
}
