/*
 * Declares the roles for a branch list: the model returns org models wrapped in CommonResponse,
 * and the view shows them as a list.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IFinanceDataContract {


    /**
     * getBranchList has no access modifier, so this abstract method is package-private and only a
     * subclass in this package can implement it.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getBranchList();
    }

    public interface View extends BaseView {

        void showBranchList(List<OrgModel> data);
    }

    public interface Model extends BaseModel {

        Flowable<CommonResponse<List<OrgModel>>> getBranchList();
    }

}
