/*
 * Builds a ProjectTagRequest from a project id and a tag id, then sends it through the model as an
 * add or a delete, and both go through pubRequest. pubRequest shows a progress message when it is
 * given one and subscribes through addNewFlowable. It then passes success, failure and completion
 * to the view, tagged with the request type, so one set of view callbacks serves both requests.
 */
package com.evrivo.project.main.logic;

import com.evrivo.project.entity.input.ProjectTagRequest;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * @desc 项目设置 Presenter层
 */

public class ProjectSettingPresenter extends IProjectSettingContract.Presenter {
    //添加项目标签
    public static final int REQUEST_ADD_PROJECT_TAG = 100;
    //删除项目标签
    public static final int REQUEST_DELETE_PROJECT_TAG = 101;

    @Override
    public void addProjectTag(long projectId, int tagId) {
        ProjectTagRequest projectTagRequest = new ProjectTagRequest();
        projectTagRequest.projectId = projectId;
        projectTagRequest.tagId = tagId;
        // The constant becomes the type argument in every view callback for this call, which is
        // how the view tells an add result from a delete result.
        pubRequest(REQUEST_ADD_PROJECT_TAG, mModel.addProjectTag(projectTagRequest), "请稍候...");
    }

    @Override
    public void deleteProjectTag(long projectId, int tagId) {
        ProjectTagRequest projectTagRequest = new ProjectTagRequest();
        projectTagRequest.projectId = projectId;
        projectTagRequest.tagId = tagId;
        pubRequest(REQUEST_DELETE_PROJECT_TAG, mModel.deleteProjectTag(projectTagRequest), "请稍候...");
    }

    /**
     * 统一请求处理方法
     *
     * @param type       请求类型 {@see #REQUEST_ADD_PROJECT_TAG}
     * @param flowable   被观察者
     * @param isShowFrom 进度条显示值
     * @param <T>        返回类型泛型
     */
    public <T> void pubRequest(final int type, Flowable<CommonResponse<T>> flowable, final String isShowFrom) {
        // A message that StringUtils.isNull rejects skips the dialog, and onComplete repeats the
        // same check, so a dialog is closed only when one was shown. The mView null checks here
        // and in each callback keep a detached view from being called.
        if (!StringUtils.isNull(isShowFrom) && mView != null) {
            mView.showProgressMsg(isShowFrom);
        }
        addNewFlowable(flowable, new IRequestResult<T>() {

            @Override
            public void onSuccess(T data) {
                if (mView != null) {
                    // The message argument is always empty here, so only type and data carry
                    // information to the view.
                    mView.onSuccess(type, "", data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (mView != null) {
                    mView.onFail(type, code, msg);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete(type);
                    if (!StringUtils.isNull(isShowFrom)) {
                        mView.closeProgressMsg();
                    }
                }
            }
        });
    }
}
