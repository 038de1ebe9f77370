/*
 * Response body for the channel ordering call. It is a BaseResp whose payload is a list of
 * SortData, and each entry pairs a channel code with a hint and a sequence position.
 */
package com.quavanor.fddpay.sdk.network.response;

import com.quavanor.fddpay.common.network.response.BaseResp;

import java.util.ArrayList;

public class SortResp extends BaseResp<ArrayList<SortResp.SortData>> {

    /**
     * SortData is declared as a non-static inner class, so each instance holds a reference to an
     * enclosing SortResp.
     */
    public class SortData {
        public static final int ALI_PAY = 7;
        public static final int WX_PAY = 8;

        public int bankChannel;
        public String hint;
        public int sequence;

        @Override
        public String toString() {
            return "SortData{" +
                    "bankChannel=" + bankChannel +
                    ", hint='" + hint + '\'' +
                    ", sequence=" + sequence +
                    '}';
        }
    }
}
