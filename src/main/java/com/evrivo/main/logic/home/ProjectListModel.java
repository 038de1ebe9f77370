/*
 * Each list call turns its arguments into one string map through listParams and hands that map to
 * the common API. Search reuses the project manager's list endpoint with a keyword added.
 * queryShareInfo passes its arguments straight through.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.net.RequestModel;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Project lists of a branch: the general list, the project manager's list (filtered by online
 * status) and the keyword search, plus a project's share content.
 */
public class ProjectListModel extends RequestModel implements IProjectListContract.Model, ISearchProjectContract.Model {

    /**
     * The filters plus branch, online status (left out when negative) and page.
     */
    private Map<String, String> listParams(long branchId, int status, Map<String, String> requestMap, int page, int size) {
        Map<String, String> params = new HashMap<>();
        if (requestMap != null) {
            // The caller's filters go in first, so branchId, onlineStatus, pageNo and pageSize
            // below replace any entries of the same name; the caller's map itself is only read.
            params.putAll(requestMap);
        }
        // A branchId of 0 or below leaves the branch out of the query entirely.
        if (branchId > 0) {
            params.put("branchId", String.valueOf(branchId));
        }
        // A negative status leaves onlineStatus out: status -1 sends no onlineStatus, while status
        // 0 sends onlineStatus=0.
        if (status >= 0) {
            params.put("onlineStatus", String.valueOf(status));
        }
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(size));
        return params;
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<ProjectDetailOutput>>> getProjectList(long branchId, int timeNode, Map<String, String> requestMap, int page, int size) {
        // timeNode is passed in the status slot, so a non-negative timeNode is sent as
        // onlineStatus.
        return getCommonApi().getProjectList(listParams(branchId, timeNode, requestMap, page, size));
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<ProjectListEntity>>> getPMProjectList(long branchId, int timeNode, Map<String, String> requestMap, int page, int size) {
        return getCommonApi().getPMProjectList(listParams(branchId, timeNode, requestMap, page, size));
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<ProjectListEntity>>> searchProjectList(long branchId, String keyword, int page, int size) {
        // Search passes -1 and no filters, so only branch, page, size and keyword are sent, and it
        // calls getPMProjectList rather than a search endpoint of its own.
        Map<String, String> params = listParams(branchId, -1, null, page, size);
        params.put("keyword", keyword);
        return getCommonApi().getPMProjectList(params);
    }

    @Override
    public Flowable<CommonResponse<SharePreView>> queryShareInfo(int tab, Map<String, Object> params) {
        return getCommonApi().queryShareInfo(tab, params);
    }
}
