/*
 * Declares the roles for the paged sub-bank list. The model's response wraps its rows in a
 * BankInfoOutput, while the view receives the BankInfo page rows taken from it.
 */
package com.evrivo.order.logic.refund;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.bank.BankInfoOutput;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ISubBankListContract {

    interface View extends BaseView{
        void showSubBankInfoList(List<BankInfo> bankInfoOutputList,boolean hasNext);
        void showEmpty();
        void finishLoading();
    }

    interface Model extends BaseModel{
        Flowable<CommonResponse<BankInfoOutput>> getSubBankInfoList(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<Model, View>{
        /**
         * In SubBankListPresenter, loading set to true restarts from the first page; false asks
         * for the next page.
         */
        public abstract void getSubBankInfoList(Map<String, String> map, boolean loading);
    }
}
