/*
 * Declares one model call that sends a customer status input and returns a Flowable of a common
 * response holding an integer result.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IUpdateCustomerStatusModel extends BaseModel {
  Flowable<CommonResponse<Integer>> updateCustomerStatus(CustomerStatusInput customerStatusInput);
}
