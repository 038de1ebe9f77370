/*
 * Sends a purchase order's attachment info to the server through the common API's
 * updatePurchaseImg and returns that response stream unchanged, adding no logic of its own.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class UploadSubscribeAttachUpdateOrderModel extends OederRequestModel implements IUploadSubscribeAttachContract.Model {
    @Override
    public Flowable<CommonResponse<Boolean>> confirmOrderFromUpload(PurchaseAttachmentInfo attachmentInfo) {
        return getCommonApi().updatePurchaseImg(attachmentInfo);
    }
}
