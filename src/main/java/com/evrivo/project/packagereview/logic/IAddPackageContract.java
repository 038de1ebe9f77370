/*
 * MVP contract for adding a package: the presenter's addPackage hands a PackageInfo to the model,
 * whose Flowable emits an integer response, and the view is notified through onAddPackageSuccess.
 */
package com.evrivo.project.packagereview.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.packages.PackageInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IAddPackageContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void addPackage(PackageInfo packageInfo);
    }

    interface View extends BaseView {
        void onAddPackageSuccess();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> addPackage(PackageInfo packageInfo);
    }
}
