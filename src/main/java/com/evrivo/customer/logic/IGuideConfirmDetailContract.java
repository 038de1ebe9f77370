/*
 * Defines the guide confirmation contract. The model fetches one detail by guide id and submits a
 * status input that confirms or rejects it, the view shows the detail, and the presenter drives
 * both steps.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput;
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IGuideConfirmDetailContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<GuideConfirmDetailOutput>> getGuideConfirmDetail(long guideId);

        Flowable<CommonResponse<Integer>> handleGuide(
                CustomerStatusInput customerStatusInput);//确认带看 或者 拒绝带看
    }

    interface View extends BaseView {
        void showDetail(GuideConfirmDetailOutput detail);
    }

    abstract class Presenter extends BasePresenter<IGuideConfirmDetailContract.Model, IGuideConfirmDetailContract.View> {
        /**
         * These abstract methods are package-private, so only classes in this package can call or
         * override them.
         */
        abstract void getGuideConfirmDetail(long guideId);

        abstract void submitGuide(GuideConfirmDetailOutput detail);

        abstract void rejectGuide(GuideConfirmDetailOutput detail);
    }
}
