/*
 * Declares the view, model and presenter roles for the bank list. The presenter is an abstract
 * BasePresenter bound to this Model and View, and a separate concrete class implements each role.
 */
package com.evrivo.order.logic.refund;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IBankListContract {

    interface View extends BaseView {
        /**
         * BankListPresenter passes hasNext as true for every non-empty result.
         */
        void showBankInfoList(List<BankInfo> infoList, boolean hasNext);

        void showEmpty();

        void finishLoading();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<List<BankInfo>>> getBankList(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getBankInfoList(Map<String, String> map, boolean loading);
    }
}
