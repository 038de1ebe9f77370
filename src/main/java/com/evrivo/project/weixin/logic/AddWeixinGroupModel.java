/*
 * Sends add and edit requests for a project's WeChat group through the common API that the base
 * request model supplies, and returns the server's Boolean reply as a Flowable.
 */
package com.evrivo.project.weixin.logic;

import com.evrivo.project.entity.input.AddWechatGroup4ProjectReq;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class AddWeixinGroupModel extends ProjectRequestModel implements IAddWeixinGroupContract.Model {
    @Override
    public Flowable<CommonResponse<Boolean>> addWechatGroup4Project(AddWechatGroup4ProjectReq req) {
        return getCommonNewApi().addWechatGroup4Project(req.getProjectId(), req);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> editWechatGroup4Project(AddWechatGroup4ProjectReq req) {
        // Edit targets a group that already exists, so the group id from the request is passed
        // along with the project id; add passes only the project id.
        return getCommonNewApi().editWechatGroup4Project(req.getProjectId(), req.getWechatGroupId(), req);
    }
}
