/*
 * Implements the review log Model by forwarding each call to a Retrofit proxy of the same
 * interface. The proxy is configured with the base URL and headers from CommonConstant. Each
 * method returns the proxy's Flowable unchanged, so the request only runs once a caller
 * subscribes.
 */
package com.quavanor.mobile.widget.review;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.utils.NetworkUtils;
import com.quavanor.nh.ddxf.option.input.flow.WorkPressInput;
import com.quavanor.nh.ddxf.option.output.flow.WorkFlowNode;
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class ReviewLogModel implements IReviewLogContract.Model {
    /**
     * Builds a proxy on every call instead of caching one, so each request reads the current URL
     * and header from CommonConstant.
     */
    public IReviewLogContract.Model getCommonApi() {
        return NetworkUtils.getInstance().configRetrofit(IReviewLogContract.Model.class, CommonConstant.getInstance().getUrl(), CommonConstant.getInstance().getHeader());
    }

    @Override
    public Flowable<CommonResponse<List<WorkFlowNode>>> getWorkFlow(int businessType, long businessId) {
        return getCommonApi().getWorkFlow(businessType, businessId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> doWorkPress(WorkPressInput pressInput) {
        return getCommonApi().doWorkPress(pressInput);
    }

    @Override
    public Flowable<CommonResponse<Integer>> readWorkMessage(long messageId) {
        return getCommonApi().readWorkMessage(messageId);
    }

    @Override
    public Flowable<CommonResponse<List<ApproveNode>>> getWorkFlowLog(long businessId, int businessType) {
        // Forwards businessId and businessType in the same order the Model interface declares.
        return getCommonApi().getWorkFlowLog(businessId, businessType);
    }
}
