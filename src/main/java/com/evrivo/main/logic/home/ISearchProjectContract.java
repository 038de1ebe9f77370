/*
 * Declares the contract for keyword search over projects in a branch, returning paged
 * ProjectListEntity results. The View receives each page with a hasMore flag and a total, or an
 * empty, fail or complete signal.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ISearchProjectContract {

    interface View extends BaseView {
        /**
         * total is passed along with hasMore, so the View can show the full match count and not
         * only the size of the current page.
         */
        void showProjectList(List<ProjectListEntity> projects, boolean hasMore, int total);

        void emptyProjectList();

        void showProjectListFail();

        void showProjectListComplete();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<PageResultOutput<ProjectListEntity>>> searchProjectList(
                long branchId, String keyword, int page, int size);

        Flowable<CommonResponse<SharePreView>> queryShareInfo(int tab, Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<ISearchProjectContract.Model, ISearchProjectContract.View> {

        /**
         * Takes the keyword and loadMore but no page number, while the Model needs page and size,
         * so the implementation keeps the page position between calls.
         */
        abstract void searchProjectList(long branchId, String keyword, boolean loadMore);
    }
}
