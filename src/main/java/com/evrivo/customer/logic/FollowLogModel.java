/*
 * Forwards follow-log requests to the API from getCommonNewApi. Adding a log posts the input, and
 * querying passes a raw parameter map; each method returns the Flowable unchanged for the
 * presenter to subscribe to.
 */
package com.evrivo.customer.logic;

import com.evrivo.customer.net.CustomerRequestModel;
import com.quavanor.nh.ddxf.option.input.customer.CustomerFollowInput;
import com.quavanor.nh.ddxf.option.output.customer.CustomerFollowLogOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FollowLogModel extends CustomerRequestModel implements IFollowLogContract.Model {

    @Override
    public Flowable<CommonResponse<Boolean>> addFollowLog(CustomerFollowInput customerFollowInput) {
        return getCommonNewApi().postFollow(customerFollowInput);
    }

    @Override
    public Flowable<CommonResponse<List<CustomerFollowLogOutput>>> queryFollowLog(Map params) {
        return getCommonNewApi().queryFollows(params);
    }
}
