/*
 * Backs the notice contract by forwarding each parameter map unchanged to the shared API, picking
 * the plain or system message endpoint.
 */
package com.evrivo.main.logic.notice;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.output.user.CommonMessageOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

public class NoticeModel extends RequestModel implements INoticeLogicContract.Model {
    @Override
    public Flowable<CommonResponse<CommonMessageOutput>> getNotice(HashMap<String,String> params) {
        return getCommonApi().getMessage(params);
    }

    @Override
    public Flowable<CommonResponse<CommonMessageOutput>> getSystemNotice(HashMap<String, String> params) {
        return getCommonApi().getSystemMessage(params);
    }

}
