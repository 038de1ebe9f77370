/*
 * Sends a performance-confirmation sheet to the common API and returns its Flowable unchanged; the
 * sheet holds order ids plus confirmation URLs, and the presenter reads the Integer payload as the
 * outcome.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.OrderBelongSheetInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ConfirmOrderModel extends OederRequestModel implements IConfimOrderContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> confirmOrder(OrderBelongSheetInput orderBelongSheetInput) {
        return getCommonApi().confirmOrder(orderBelongSheetInput);
    }
}
