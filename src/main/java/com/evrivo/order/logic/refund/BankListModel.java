/*
 * Supplies the bank list for the bank-list screen: getBankList hands the caller's query map
 * straight to the common API and returns that Flowable unchanged.
 */
package com.evrivo.order.logic.refund;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class BankListModel extends OederRequestModel implements IBankListContract.Model{

    @Override
    public Flowable<CommonResponse<List<BankInfo>>> getBankList(Map<String, String> map) {
        return getCommonApi().getBankInfoList(map);
    }
}
