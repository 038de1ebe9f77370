/*
 * Response envelope for a Lianlian pay request: BaseResp's data is an LlData. LlData carries a
 * transaction id, signed order fields in snake_case and the payRequestUrl. No name annotations are
 * declared, so each field name has to match its reply key exactly.
 */
package com.quavanor.fddpay.offline.network.response;

import com.quavanor.fddpay.common.network.response.BaseResp;

public class LLResp extends BaseResp<LLResp.LlData>{
    /**
     * A non-static inner class, unlike LlReprintData, so each instance is tied to an enclosing
     * LLResp object.
     */
    public class LlData {
        public String tranId;
        public String oid_partner;
        public String url_return;
        public String sign;
        public String dt_order;
        public String name_goods;
        public String notify_url;
        public String no_order;
        public String user_id;
        public String memo2;
        public String money_order;
        public String info_order;
        public String sign_type;
        public String payRequestUrl;

        @Override
        public String toString() {
            // Prints every field, sign included.
            return "LlData{" +
                    "tranId='" + tranId + '\'' +
                    ", oid_partner='" + oid_partner + '\'' +
                    ", url_return='" + url_return + '\'' +
                    ", sign='" + sign + '\'' +
                    ", dt_order='" + dt_order + '\'' +
                    ", payRequestUrl='" + payRequestUrl + '\'' +
                    ", name_goods='" + name_goods + '\'' +
                    ", notify_url='" + notify_url + '\'' +
                    ", no_order='" + no_order + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", memo2='" + memo2 + '\'' +
                    ", money_order='" + money_order + '\'' +
                    ", info_order='" + info_order + '\'' +
                    ", sign_type='" + sign_type + '\'' +
                    '}';
        }
    }
}
