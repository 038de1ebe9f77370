/*
 * Declares the contract for a work list screen that loads the house shop list and work messages,
 * each as a Flowable of CommonResponse.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IWorkListContract {

    interface View extends BaseView {
        /**
         * Takes no arguments, unlike showWorkMessageList, so it carries no data from the Model.
         */
        void updatePermissionView();

        void showWorkMessageList( List<CommonMessage> resultOutput);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<List<OrgModel>>> getHouseShopList();

        Flowable<CommonResponse<List<CommonMessage>>> getWorkMessageList();

    }

    abstract class Presenter extends BasePresenter<IWorkListContract.Model, IWorkListContract.View> {

        abstract void getHouseShopList();

        abstract void getWorkMessageList();
    }

}
