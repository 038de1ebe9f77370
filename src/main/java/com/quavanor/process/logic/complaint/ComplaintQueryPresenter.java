/*
 * Presenter that runs three lookups keyed on a customer's mobile number, for guide records,
 * records and orders, and shows any non-empty result. Each method builds a parameter map with the
 * inherited pageNo and a page size of 20, shows a progress message, and passes the model's
 * Flowable to addNewFlowable. A null result or an empty list produces a toast rather than an empty
 * state. The shared mModel and mView are cast to the query contract's Model and View before the
 * calls specific to that contract.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.quavanor.nh.ddxf.option.output.customer.RecordListOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.quavanor.nh.ddxf.pojo.order.Order;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintQueryPresenter extends IComplaintQueryContract.Presenter {

    @Override
    public void queryGuideList(String customerMobile) {
        Map<String, String> map = new HashMap<>();
        map.put("custMobile", customerMobile);
        map.put("categoryType", "1");
        // pageNo is inherited and none of the methods here advance it, so repeated queries request
        // the same page.
        map.put("pageNo", Integer.toString(pageNo));
        // Uses the same filters as ComplaintAgentListPresenter but a page size of 20, so one call
        // returns at most 20 guide records.
        map.put("pageSize", String.valueOf(20));
        map.put("guideConfirmStatus", "4");
        mView.showProgressMsg("查询客户记录...");
        addNewFlowable(((IComplaintQueryContract.Model)mModel).queryGuideList(map),
                new IRequestResult<GuideListOutput>() {
                    @Override
                    public void onSuccess(GuideListOutput result) {
                        if (result == null) {
                            // An empty lookup is reported as a toast, not through showEmpty.
                            mView.showToast("没有找到客户记录");
                        } else {
                            List<CustomerListOutput> data = result.getGuideList();
                            if (data == null || data.isEmpty()) {
                                mView.showToast("没有找到客户记录");
                            } else {
                                ((IComplaintQueryContract.View)mView).showCustomerList(data);
                            }
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        // The progress message is closed both here and in onComplete, so it is
                        // dismissed whichever callback runs.
                        mView.onFail(rspCode, rspMsg);
                        mView.closeProgressMsg();
                    }

                    @Override
                    public void onComplete() {
                        mView.onComplete();
                        mView.closeProgressMsg();
                    }
                });
    }

    @Override
    public void queryRecordList(String customerMobile) {
        Map<String, String> map = new HashMap<>();
        map.put("custMobile", customerMobile);
        map.put("pageNo", Integer.toString(pageNo));
        map.put("pageSize", String.valueOf(20));
        map.put("recordStatus", "3");
        mView.showProgressMsg("查询客户记录...");
        addNewFlowable(((IComplaintQueryContract.Model)mModel).queryRecordList(map),
                new IRequestResult<RecordListOutput>() {
                    @Override
                    public void onSuccess(RecordListOutput result) {
                        if (result == null) {
                            mView.showToast("没有找到客户记录");
                        } else {
                            // The records come back as the same CustomerListOutput type as guide
                            // records, so both lookups feed showCustomerList.
                            List<CustomerListOutput> data = result.getRecordList();
                            if (data == null || data.isEmpty()) {
                                mView.showToast("没有找到客户记录");
                            } else {
                                ((IComplaintQueryContract.View)mView).showCustomerList(data);
                            }
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.onFail(rspCode, rspMsg);
                        mView.closeProgressMsg();
                    }

                    @Override
                    public void onComplete() {
                        mView.onComplete();
                        mView.closeProgressMsg();
                    }
                });
    }

    @Override
    public void queryOrderList(String customerMobile) {
        Map<String, String> map = new HashMap<>();
        // The order search takes the mobile number under the key cust, not custMobile.
        map.put("cust", customerMobile);
        map.put("pageNo", Integer.toString(pageNo));
        map.put("pageSize", String.valueOf(20));
        mView.showProgressMsg("查询订单记录...");
        addNewFlowable(((IComplaintQueryContract.Model)mModel).queryOrderList(map),
                new IRequestResult<OrderListOutput>() {

                    @Override
                    public void onSuccess(OrderListOutput result) {
                        if (result == null) {
                            mView.showToast("没有找到订单记录");
                        } else {
                            // Orders arrive as Order objects and go to showOrderList, not to the
                            // customer list.
                            List<Order> data = result.getOrderList();
                            if (data == null || data.isEmpty()) {
                                mView.showToast("没有找到订单记录");
                            } else {
                                ((IComplaintQueryContract.View)mView).showOrderList(data);
                            }
                        }
                    }

                    // Unlike the two customer lookups, this one leaves closing the progress
                    // message to onComplete.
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
