/*
 * Declares two steps around attachments. uploadImg takes ImageMedia items, and its View callback
 * receives URL strings. updateOrder has a Model counterpart, confirmOrderFromUpload, which sends a
 * PurchaseAttachmentInfo and answers with a Boolean.
 */
package com.evrivo.order.logic;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IUploadAttachContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<Boolean>> confirmOrderFromUpload(PurchaseAttachmentInfo info);
    }

    interface View extends BaseView {

        void uploadImgSucceed(List<String> urlList);

        void close();
    }

    /**
     * Package access: implementations and callers of these methods must be in this package.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void uploadImg(List<ImageMedia> imageMediaList);

        abstract void updateOrder(PurchaseAttachmentInfo info);
    }
}
