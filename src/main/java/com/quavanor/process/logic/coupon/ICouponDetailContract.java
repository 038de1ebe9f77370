/*
 * Declares the contract for the coupon detail screen. The Model fetches a RedpacketDetailOutput by
 * code and submits a UseRedpacketInput, and the Presenter adds image upload on top of that. The
 * View receives uploaded URLs, the detail, a success signal, or a failure code and message.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.flow.complaint.UseRedpacketInput;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 红包详情
 */

public interface ICouponDetailContract {
    interface View extends BaseView {
        //上传图片成功
        void uploadImgSucceed(List<String> urls);

        //展示数据
        void showCouponDetail(RedpacketDetailOutput result);

        //提交反馈
        void success();

        //显示失败信息
        void failShow(String code,String msg);
    }

    interface Model extends BaseModel {
        //获取红包详情
        Flowable<CommonResponse<RedpacketDetailOutput>> getCouponDetail(String code);

        //提交
        Flowable<CommonResponse<Integer>> uploadCouponDetail(UseRedpacketInput info);
    }

    /**
     * uploadImg is package-private abstract, so only a subclass in this package can implement it;
     * the other two methods are public.
     */
    abstract class Presenter extends BasePresenter<Model,View> {
        //上传图片
        abstract void uploadImg(List<ImageMedia> list);

        //获取红包详情
        public abstract void getCouponDetail(String code);

        //提交
        public abstract void uploadCouponDetail(UseRedpacketInput info);


    }
}
