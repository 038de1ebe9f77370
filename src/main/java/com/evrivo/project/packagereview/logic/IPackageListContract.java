/*
 * MVP contract for a paged package list with two sources, both driven by a PackageListInput. One
 * returns pages of PackageListItem and the other pages of SettlementDetailDto. Both presenter
 * queries and both view display methods carry an isAppend flag, so a presenter can tell the view
 * whether a page extends or replaces the rows already shown. showEmpty, finishLoading and failShow
 * cover the no-result, end-of-load and error outcomes, with failShow receiving both an error code
 * and a message.
 */
package com.evrivo.project.packagereview.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.packages.PackageListInput;
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IPackageListContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void queryPackageList(PackageListInput packageListInput, boolean isAppend);

        public abstract void queryNewPackageList(PackageListInput packageListInput, boolean isAppend);
    }

    interface View extends BaseView {
        void showPackageList(List<PackageListItem> packages, boolean isAppend);

        void showNewPackageList(List<SettlementDetailDto> packages, boolean isAppend);

        void showEmpty();

        void finishLoading();

        void failShow(String errorCode, String errorMessage);

    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<PageResultOutput<PackageListItem>>> queryPackageList(PackageListInput packageListInput);

        Flowable<CommonResponse<PageResultOutput<SettlementDetailDto>>> getPackageList(PackageListInput packageListInput);
    }
}
