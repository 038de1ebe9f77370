/*
 * Supplies one page of sub-banks: the query map, carrying the paging keys that the presenter adds,
 * goes unchanged to the common API, whose Flowable is returned.
 */
package com.evrivo.order.logic.refund;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.bank.BankInfoOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public class SubBankListModel extends OederRequestModel implements ISubBankListContract.Model {

    @Override
    public Flowable<CommonResponse<BankInfoOutput>> getSubBankInfoList(Map<String, String> map) {
        return getCommonApi().getSubBankInfoList(map);
    }
}
