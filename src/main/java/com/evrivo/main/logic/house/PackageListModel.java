/*
 * Builds the fixed query used to list packages for one project and sends it through
 * getNewCommonApi().
 */
package com.evrivo.main.logic.house;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class PackageListModel extends RequestModel implements IPackageListContract.Model {

    @Override
    public Flowable<CommonResponse<PageResultOutput<SettlementDetailDto>>> getPackageList(int projectId) {
        Map<String, Object> params = new HashMap<>();
        // Only projectId varies between calls. The status filters use the fixed values 2 and 1,
        // pageNo starts at 0 here where the carrier list uses 1, and pageSize 100 limits each call
        // to one page.
        params.put("auditStatus", 2);
        params.put("status", 1);
        params.put("projectId", projectId);
        params.put("pageNo", 0);
        params.put("pageSize", 100);
        params.put("onlyBaseInfo", 1);
        return getNewCommonApi().queryPackageList(params);
    }
}
