/*
 * Builds follow-log requests for one customer, hands them to the model through addNewFlowable, and
 * maps each result onto the view. A query sends the mobile and id as text and shows the list, or
 * reports code 1006 when the body is null. Adding a log stamps the current time and shows success
 * only for a true result. Each request's onComplete closes the progress message.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.input.customer.CustomerFollowInput;
import com.quavanor.nh.ddxf.option.output.customer.CustomerFollowLogOutput;

import java.util.HashMap;
import java.util.List;

public class FollowLogPresenter extends IFollowLogContract.Presenter {

    @Override
    public void queryFollowLog(long customerId, String customerMobile) {
        HashMap map = new HashMap();
        map.put("customerMobile", customerMobile);
        // Concatenating with an empty string turns the id into text, so 42 is sent as "42".
        map.put("customerId", "" + customerId);

        addNewFlowable(mModel.queryFollowLog(map), new IRequestResult<List<CustomerFollowLogOutput>>() {
            @Override
            public void onSuccess(List<CustomerFollowLogOutput> customerFollowLogOutputs) {
                // An empty list still counts as data and is shown; only null is reported as no
                // data.
                if (customerFollowLogOutputs != null) {
                    mView.showFollowLog(customerFollowLogOutputs);
                } else {
                    mView.onFail(1006, "暂无数据哦～");
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                mView.onFail(errorCode, message);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void addFollowLog(long customerId, String customerMobile, String log) {
        CustomerFollowInput input = new CustomerFollowInput();
        input.setCustomerMobile(customerMobile);
        input.setRemark(log);
        input.setCustomerId(customerId);

        // The follow time is the device clock at submit time, in milliseconds.
        input.setFollowTime(System.currentTimeMillis());

        addNewFlowable(mModel.addFollowLog(input), new IRequestResult<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Both null and false are treated as failure.
                if (aBoolean != null && aBoolean) {
                    mView.showToast("添加跟进客户日志成功");
                    mView.postSuccess();
                } else {
                    mView.showToast("添加跟进客户日志失败");
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // postFail runs before the toast for every failure from the request, and a server
                // message is preferred over the default text.
                mView.postFail();
                if (StringUtils.hasText(message)) {
                    mView.showToast(message);
                } else {
                    mView.showToast("添加跟进客户日志失败");
                }
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
