/*
 * MVP contract for a package detail screen built on PackageInfoOutput: loading details, toggling
 * enablement, and changing how agent information is displayed through AddAgentInfoInput. Three
 * presenter methods have no public modifier. They are abstract and package-private, so only
 * classes in this package can implement or call them. showAgentDisplayStatus returns the
 * AddAgentInfoInput to the view.
 */
package com.evrivo.project.packagereview.logic;

import com.evrivo.project.event.AddAgentInfoInput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.packages.PackageInfoOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IPackageDetailContract {
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getPackageReviewDetail(long id);
        abstract void enablePackage(long id, boolean isEnable);
        abstract void updateAgentInfo(long id, AddAgentInfoInput addAgentInfo);
        abstract void changeAgentDisplayStatus(long projectId, AddAgentInfoInput addAgentInfoInput);
    }

    interface View extends BaseView {
        void showPackageReviewDetail(PackageInfoOutput packageInfo);
        void showPackageStatus(boolean status);
        void showAgentDisplayStatus(AddAgentInfoInput addAgentInfoInput);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<PackageInfoOutput>> getPackageDetail(long id);
        Flowable<CommonResponse<Integer>> enablePackage(long id, boolean isEnable);
        Flowable<CommonResponse<Integer>> changeAgentDisplayStatus(long projectId, AddAgentInfoInput addAgentInfoInput);
    }
}
