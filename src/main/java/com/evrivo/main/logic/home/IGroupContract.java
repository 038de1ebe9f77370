/*
 * Declares the roles that GroupLogicModel and GroupLogicPresenter implement: a model that returns
 * the org list and a view that shows either the list or an empty state.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IGroupContract {


    public abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Having no modifier, this is package-private and must be implemented in this package, as
         * GroupLogicPresenter is.
         */
        abstract void getGroupList();
    }

    public interface View extends BaseView {

        void getGroupList(List<OrgModel> data);
        void emptyShow();
    }

    public interface Model extends BaseModel {

        Flowable<CommonResponse<List<OrgModel>>> getGroupList();
    }

}
