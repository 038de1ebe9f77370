/*
 * Drives the contribution-change screen with two requests. Submitting the appeal shows a progress
 * message and closes it on completion. Looking up the agent referral guide runs without one.
 * Appeal failures surface as toasts, while guide-lookup failures only clear the guide on screen.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.neworder.OrderContribAppealInput;
import com.quavanor.nh.ddxf.option.output.neworder.AgentReferralGuideOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangeContribPresenter extends IChangeContribContract.Presenter {

    @Override
    public void appealContrib(OrderContribAppealInput input) {
        mView.showProgressMsg("变更业绩归属...");
        Flowable<CommonResponse<Boolean>> flowable = mModel.appealContrib(input);
        addNewFlowable(flowable, new IRequestResult<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A null Boolean is treated as a failure.
                if (Boolean.TRUE.equals(result)) {
                    mView.appealContribSuccess();
                }else {
                    // A false result gets a generic toast, because onSuccess receives no server
                    // message to show.
                    mView.showToast("操作失败");
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                // The server's error text is shown as it is.
                mView.showToast(error);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getOrderAgentGuide(String thirdOrderNo, long projectId, String agentPhone) {

        Flowable<CommonResponse<AgentReferralGuideOutput>> flowable = mModel.
                getOrderAgentGuide(thirdOrderNo, projectId, agentPhone);
        addNewFlowable(flowable, new IRequestResult<AgentReferralGuideOutput>() {
            @Override
            public void onSuccess(AgentReferralGuideOutput result) {
                // A missing result clears any guide shown earlier, the same as a failed request
                // does.
                if(result != null){
                    mView.showOrderAgentGuide(result);
                }else {
                    mView.clearOrderAgentGuide();
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                mView.clearOrderAgentGuide();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
