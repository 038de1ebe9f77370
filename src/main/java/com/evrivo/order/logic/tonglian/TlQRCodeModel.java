/*
 * Implements the QR-code model by calling the order service API with the pay id, tagging both
 * requests with the same NEW_TL_POS receipt channel. The code request sends it inside a
 * TlCodeInput, the status query as a two-entry parameter map.
 */
package com.evrivo.order.logic.tonglian;

import com.evrivo.order.event.TlCodeInput;
import com.evrivo.order.net.OederRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class TlQRCodeModel extends OederRequestModel implements ITlQRCodeContract.Model {
    @Override
    public Flowable<CommonResponse<String>> getQRCode(String payId) {
        return getCommonApi().getTLQRCode(new TlCodeInput(payId, "NEW_TL_POS"));
    }

    @Override
    public Flowable<CommonResponse<Boolean>> getQRCodeStatus(String payId) {
        Map<String, Object> params = new HashMap<>();
        // These two keys form the status request's parameters, so their exact names matter.
        params.put("payId", payId);
        params.put("receiptChannel", "NEW_TL_POS");
        return getCommonApi().getTlPayStatus(params);
    }
}
