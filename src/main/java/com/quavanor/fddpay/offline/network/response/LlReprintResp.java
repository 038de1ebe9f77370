package com.quavanor.fddpay.offline.network.response;

import com.quavanor.fddpay.common.network.response.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response for the Lianlian reprint query. Its data is a list of Serializable LlReprintData
 * records, each holding merchant, transaction, amount, card number, signature and a numeric
 * payTime.
 */
public class LlReprintResp extends BaseResp<ArrayList<LlReprintResp.LlReprintData>>{
    public static class LlReprintData implements Serializable{
        public String merchantId;
        public String tranId;
        public String amount;
        public String signType;
        public String sign;
        public String cardNo;
        public long payTime;
    }
}
