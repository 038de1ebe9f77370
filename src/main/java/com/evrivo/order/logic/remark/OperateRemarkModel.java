/*
 * Sends an order's remark update to the server: the order id and remark text are wrapped in an
 * OrderNoteInput and passed to updatePurchaseNote on the shared API.
 */
package com.evrivo.order.logic.remark;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.OrderNoteInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public class OperateRemarkModel extends OederRequestModel implements IOperaterRemarkContract.Model {

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> updateOrderRemark(long orderId, @NotNull String remark) {
        return getCommonApi().updatePurchaseNote(new OrderNoteInput(orderId, remark));
    }
}
