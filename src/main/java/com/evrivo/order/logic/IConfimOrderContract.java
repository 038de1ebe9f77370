/*
 * Declares the roles for confirming order performance: the model sends one OrderBelongSheetInput,
 * the presenter takes parallel arrays of order ids and confirmation URLs, and the view is notified
 * through uploadSucceed or uploadImgSucceed.
 */
package com.evrivo.order.logic;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.order.OrderBelongSheetInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IConfimOrderContract {

    interface View extends BaseView{
        void uploadSucceed();

        void uploadImgSucceed(List<String> images);
    }

    interface Model extends BaseModel{

        Flowable<CommonResponse<Integer>> confirmOrder(OrderBelongSheetInput orderBelongSheetInput);

    }

    /**
     * Both abstract methods are package-private, so only classes in this package can implement or
     * call them.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void uploadImg(List<ImageMedia> images);
        abstract void confirmOrder(int[] orderIds,String[] belongConfirmUrls);
    }
}
