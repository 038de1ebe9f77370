/*
 * Implements the group-list contract's model by forwarding each call, with its arguments
 * unchanged, to the method of the same name on the common API from the base request model. Nothing
 * is cached, checked or mapped here: the API's Flowable is returned directly.
 */
package com.evrivo.project.weixin.logic;

import com.evrivo.project.entity.output.WechatGroup;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class WeixinGroupModel extends ProjectRequestModel implements IWeixinGroupContract.Model{

    @Override
    public Flowable<CommonResponse<List<WechatGroup>>> getWechatGroup4Project(Long projectId) {
        return getCommonNewApi().getWechatGroup4Project(projectId);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> deleteWechatGroup4Project(Long projectId, Long wechatGroupId) {
        return getCommonNewApi().deleteWechatGroup4Project(projectId, wechatGroupId);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> setWechatGroupPublicStatus(Long projectId, Long wechatGroupId, Long publicStatus) {
        return getCommonNewApi().setWechatGroupPublicStatus(projectId, wechatGroupId, publicStatus);
    }

}
