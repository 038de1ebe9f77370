/*
 * Presenter that fetches a customer's guide records through the model and turns them into a list
 * of agents for the view. It builds a query map from the mobile number, fixed filters and the
 * inherited pageNo, then passes the model's Flowable to addNewFlowable with a result callback. On
 * success it pulls the agent out of each record. Any outcome without at least one agent ends in
 * showEmpty, failures go to mView.onFail, and completion ends the view's loading state and closes
 * its progress message.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.quavanor.nh.ddxf.pojo.agent.Agent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintAgentListPresenter extends IComplaintAgentListContract.Presenter {

    @Override
    public void queryGuideList(String customerMobile) {
        Map<String, String> map = new HashMap<>();
        map.put("custMobile", customerMobile);
        map.put("categoryType", "1");
        // pageNo comes from the base presenter and is not advanced here, so every call asks for
        // the page it currently holds.
        map.put("pageNo", Integer.toString(pageNo));
        // One request returns at most 100 guide records; no further pages are requested.
        map.put("pageSize", String.valueOf(100));
        map.put("guideConfirmStatus", "4");
        addNewFlowable(mModel.queryGuideList(map),
                new IRequestResult<GuideListOutput>() {

                    @Override
                    public void onSuccess(GuideListOutput result) {
                        if (result == null) {
                            mView.showEmpty();
                        } else {
                            List<CustomerListOutput> data = result.getGuideList();
                            if (data == null || data.isEmpty()) {
                                mView.showEmpty();
                            } else {
                                List<Agent> agents = new ArrayList<>();
                                for (CustomerListOutput output : data) {
                                    // Records with a null customer dynamic or a null agent are
                                    // skipped, so the agent list can be shorter than data.
                                    if (output.getCustomerDynamic() != null && output.getCustomerDynamic().getAgent() != null) {
                                        agents.add(output.getCustomerDynamic().getAgent());
                                    }
                                }
                                // Records that exist but carry no agent still count as empty; for
                                // example, three records that all lack an agent lead to showEmpty.
                                if (agents.isEmpty()) {
                                    mView.showEmpty();
                                } else {
                                    mView.showAgentList(agents);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.onFail(rspCode, rspMsg);
                    }

                    @Override
                    public void onComplete() {
                        mView.onComplete();
                        mView.closeProgressMsg();
                    }
                });
    }
}
