/*
 * Loads package lists one page at a time for the package-list view, with one path for older
 * PackageListItem rows and one for SettlementDetailDto rows. Both query methods share the
 * isLoading flag, the inherited pageNo counter and pageSize. Each call writes the current page
 * into the input and passes the model's Flowable to addNewFlowable. On success it pushes rows to
 * mView, signals the last page and advances pageNo. isLoading is cleared only in onComplete, so
 * calls made while a request is in flight are ignored.
 */
package com.evrivo.project.packagereview.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.packages.PackageListInput;
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;

public class PackageListPresenter extends IPackageListContract.Presenter {

    /**
     * Shared by both query methods, so an old-list request in flight also blocks a new-list
     * request, and the other way round.
     */
    private boolean isLoading = false;
    /**
     * Sets the rows asked for per page and the size below which a page counts as the last one. It
     * is public, so callers can change it before the next query.
     */
    public int pageSize = 20;

    /**
     * 查询套餐列表（老数据）
     *
     * @param input
     * @param isRefresh
     */
    @Override
    public void queryPackageList(PackageListInput input, boolean isRefresh) {
        if (isLoading || mModel == null) {
            return;
        }

        // A refresh restarts at page 0. Otherwise the request continues from the page after the
        // last successful one, because pageNo only advances in onSuccess.
        if (isRefresh) {
            pageNo = 0;
        }
        if (input == null) {
            input = new PackageListInput();
        }
        input.setPageNo(pageNo);
        input.setPageSize(pageSize);
        isLoading = true;

        addNewFlowable(mModel.queryPackageList(input), new IRequestResult<PageResultOutput<PackageListItem>>() {

            @Override
            public void onSuccess(PageResultOutput<PackageListItem> data) {
                if (data != null) {


                    // An empty first page shows the empty state. An empty later page falls
                    // through, so rows already shown are kept and loading is finished.
                    if (pageNo == 0 && CollectionUtils.isEmpty(data.getPageData())) {
                        mView.showEmpty();
                    } else {
                        boolean refresh = (pageNo == 0);

                        mView.showPackageList(data.getPageData(), refresh);

                        //加载完成
                        if (CollectionUtils.isEmpty(data.getPageData()) || data.getPageData().size() < pageSize) {
                            mView.finishLoading();
                        }

                        pageNo++;
                    }
                } else {
                    mView.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                mView.onFail(code, errMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
                isLoading = false;
            }
        });

    }

    /**
     * 新数据
     *
     * @param input
     * @param isRefresh
     */
    @Override
    public void queryNewPackageList(PackageListInput input, boolean isRefresh) {
        if (isLoading || mModel == null) {
            return;
        }

        if (isRefresh) {
            pageNo = 0;
        }
        if (input == null) {
            input = new PackageListInput();
        }
        input.setPageNo(pageNo);
        input.setPageSize(pageSize);
        isLoading = true;

        // Same flow as queryPackageList, but the rows come from the model's getPackageList and go
        // to showNewPackageList.
        addNewFlowable(mModel.getPackageList(input), new IRequestResult<PageResultOutput<SettlementDetailDto>>() {

            @Override
            public void onSuccess(PageResultOutput<SettlementDetailDto> data) {
                if (data != null) {

                    if (pageNo == 0 && CollectionUtils.isEmpty(data.getPageData())) {
                        mView.showEmpty();
                    } else {
                        boolean refresh = (pageNo == 0);

                        mView.showNewPackageList(data.getPageData(), refresh);

                        //加载完成
                        if (CollectionUtils.isEmpty(data.getPageData()) || data.getPageData().size() < pageSize) {
                            mView.finishLoading();
                        }

                        pageNo++;
                    }
                } else {
                    mView.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                mView.onFail(code, errMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
                isLoading = false;
            }
        });

    }
}
