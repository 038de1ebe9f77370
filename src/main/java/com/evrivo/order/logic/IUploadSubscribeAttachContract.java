/*
 * Declares attachment upload with public Presenter methods and AttachInfo inputs. uploadImg takes
 * AttachInfo items, and the View gets a PurchaseAttachmentInfo back both on upload success and on
 * close. updateOrder sends that info type to the Model's confirmOrderFromUpload, which answers
 * with a Boolean.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.order.AttachInfo;
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IUploadSubscribeAttachContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<Boolean>> confirmOrderFromUpload(PurchaseAttachmentInfo info);
    }

    interface View extends BaseView {

        void uploadImgSucceed(PurchaseAttachmentInfo info);

        void close(PurchaseAttachmentInfo info);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void uploadImg(List<AttachInfo> attachInfoList);

        public abstract void updateOrder(PurchaseAttachmentInfo info);
    }
}
