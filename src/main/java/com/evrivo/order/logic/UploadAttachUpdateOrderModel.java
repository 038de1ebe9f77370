/*
 * Sends a booking order's attachment info to the server through the common API's updateBookImage
 * and returns that response stream unchanged, with no checks or mapping.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * 预定订单上传附件更新订单model
 */
public class UploadAttachUpdateOrderModel extends OederRequestModel implements IUploadAttachContract.Model {
    @Override
    public Flowable<CommonResponse<Boolean>> confirmOrderFromUpload(PurchaseAttachmentInfo attachmentInfo) {
        return getCommonApi().updateBookImage(attachmentInfo);
    }
}
