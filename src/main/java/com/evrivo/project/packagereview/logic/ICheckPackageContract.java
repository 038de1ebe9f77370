/*
 * MVP contract for checking a package: the presenter passes a PackageInfo to the model's
 * checkPackage, which emits an integer response, and onCheckPackageSuccess gives a PackageInfo
 * back to the view.
 */
package com.evrivo.project.packagereview.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.packages.PackageInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ICheckPackageContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void checkPackage(PackageInfo packageInfo);
    }

    interface View extends BaseView {
        void onCheckPackageSuccess(PackageInfo packageInfo);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> checkPackage(PackageInfo packageInfo);
    }
}
