/*
 * Defines the MVP contract for the selling point feature. It binds a View, a Model of three
 * network calls, and a Presenter base typed on both. The View receives every outcome through three
 * callbacks keyed by an int request code, which lets one screen tell list, tag and save results
 * apart.
 */
package com.evrivo.project.sellpoint.logic;

import com.evrivo.project.entity.SellPointInfo;
import com.evrivo.project.entity.SellPointTagInfo;
import com.evrivo.project.entity.SellingPointRequest;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ISellPointContract {

    interface View extends BaseView {
        void onComplete(int requestCode);

        void onFail(int requestCode, int code, String msg);

        /**
         * Both desc and data arrive untyped, so the receiver casts data according to requestCode.
         */
        void onSuccess(int requestCode, String desc, Object data);
    }

    interface Model extends BaseModel {
        // 卖点已审核列表:
        Flowable<CommonResponse<List<SellPointInfo>>> queryProjectSellingPointList(Map<String, Object> map);

        // 所有卖点标签列表:
        Flowable<CommonResponse<List<SellPointTagInfo>>> queryProjectSellingPointTagList();

        // 保存卖点:
        Flowable<CommonResponse<Boolean>> saveProjectSellingPoint(SellingPointRequest request);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

    }
}
