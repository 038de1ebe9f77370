/*
 * Declares the contract for a project list filtered by branch, time node and an optional request
 * map. The Model returns paged results in two item types, ProjectDetailOutput and
 * ProjectListEntity, and the Presenter has one request method for each. The View receives a page
 * with a hasMore flag, or an empty, fail or complete signal.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface IProjectListContract {

    interface View extends BaseView {
        /**
         * hasMore tells the View whether another page can be requested.
         */
        void showProjectList(List<ProjectDetailOutput> projectDetailOutputList, boolean hasMore);

        void showPMProjectList(List<ProjectListEntity> projectListEntities, boolean hasMore);

        void emptyProjectList();

        void showProjectListFail();

        void showProjectListComplete();
    }

    interface Model extends BaseModel {
        /**
         * Page and size are explicit here, while the Presenter methods take only loadMore, so the
         * implementation keeps track of the current page.
         */
        Flowable<CommonResponse<PageResultOutput<ProjectDetailOutput>>> getProjectList(long branchId, int timeNode,
                                                                                       Map<String, String> requestMap, int page, int size);

        Flowable<CommonResponse<PageResultOutput<ProjectListEntity>>> getPMProjectList(long branchId, int timeNode,
                                                                                       Map<String, String> requestMap, int page, int size);

        Flowable<CommonResponse<SharePreView>> queryShareInfo(int tab, Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<IProjectListContract.Model, IProjectListContract.View> {

        public abstract void getPMProjectList(long branchId, int timeNode, @Nullable Map<String, String> requestMap, boolean loadMore);

        public abstract void getProjectList(long branchId, int timeNode, @Nullable Map<String, String> requestMap, boolean loadMore);
    }
}
