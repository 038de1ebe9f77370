/*
 * Defines the package list roles: the model returns a paged SettlementDetailDto result for a
 * project, and the view either lists the entries or shows an empty state.
 */
package com.evrivo.main.logic.house;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IPackageListContract {
    interface View extends BaseView {
        void showPackageList(List<SettlementDetailDto> packages);

        /**
         * PackageListPresenter calls this instead of showPackageList when the reply is null or has
         * no entries.
         */
        void showEmpty();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<PageResultOutput<SettlementDetailDto>>> getPackageList(int projectId);
    }

    abstract class Presenter extends BasePresenter<IPackageListContract.Model, IPackageListContract.View> {
        abstract void getPackageList(int projectId);
    }
}
