/*
 * Declares the model, view and presenter roles for listing a project's WeChat groups, deleting
 * one, and setting one's public status. Each presenter action takes the same ids as the model
 * method of the same name, and each has a view callback for success. Only the listing callback
 * carries data: the list of groups.
 */
package com.evrivo.project.weixin.logic;

import com.evrivo.project.entity.output.WechatGroup;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IWeixinGroupContract {
    interface Model extends BaseModel{
        Flowable<CommonResponse<List<WechatGroup>>> getWechatGroup4Project(Long projectId);
        Flowable<CommonResponse<Boolean>> deleteWechatGroup4Project(Long projectId, Long wechatGroupId);
        /**
         * publicStatus is a Long that is passed through unchanged, and this contract gives no
         * range for it.
         */
        Flowable<CommonResponse<Boolean>> setWechatGroupPublicStatus(Long projectId, Long wechatGroupId, Long publicStatus);

    }

    interface View extends BaseView{
        void getWechatGroup4ProjectSuccess(List<WechatGroup> wechatGroupList);
        void deleteWechatGroup4ProjectSuccess();
        void setWechatGroupPublicStatusSuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View>{
        public abstract void getWechatGroup4Project(Long projectId);
        public abstract void deleteWechatGroup4Project(Long projectId, Long wechatGroupId);
        public abstract void setWechatGroupPublicStatus(Long projectId, Long wechatGroupId, Long publicStatus);
    }
}
