/*
 * Declares the model, view and presenter roles for adding or editing a project's WeChat group,
 * built on the shared image-upload contract. Each of the presenter's two abstract actions has a
 * model call and a view success callback with a matching name.
 */
package com.evrivo.project.weixin.logic;

import com.evrivo.project.entity.input.AddWechatGroup4ProjectReq;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.IUploadImageCommonContract;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IAddWeixinGroupContract {
    interface Model extends IUploadImageCommonContract.Model {
        Flowable<CommonResponse<Boolean>> addWechatGroup4Project(AddWechatGroup4ProjectReq req);
        Flowable<CommonResponse<Boolean>> editWechatGroup4Project(AddWechatGroup4ProjectReq req);


    }

    interface View extends IUploadImageCommonContract.View {
        void addWechatGroup4ProjectSuccess();
        void editWechatGroup4ProjectSuccess();
    }

    /**
     * Subclasses must implement both actions, and the generic arguments bind this presenter to
     * this contract's Model and View.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void addWechatGroup4Project(AddWechatGroup4ProjectReq req);
        public abstract void editWechatGroup4Project(AddWechatGroup4ProjectReq req);
    }
}
