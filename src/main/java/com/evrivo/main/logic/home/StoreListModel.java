/*
 * Copies each StoreInput field into a query map under its own key, skips nulls, and sends the map
 * to getStoreList. The map is built fresh on every call, so no state is shared between requests.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.input.report.StoreInput;
import com.quavanor.nh.ddxf.option.output.report.AgentStoreSummaryOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The agent stores behind a project's channel figures, filtered as StoreInput holds it.
 */
public class StoreListModel extends RequestModel implements IStoreListContract.Model {

    @Override
    public Flowable<CommonResponse<List<AgentStoreSummaryOutput>>> getStoreList(StoreInput input) {
        // Object values keep each field's own type instead of turning it into a string.
        Map<String, Object> params = new HashMap<>();
        put(params, "eventType", input.getEventType());
        put(params, "cityId", input.getCityId());
        put(params, "districtId", input.getDistrictId());
        put(params, "startTime", input.getStartTime());
        put(params, "endTime", input.getEndTime());
        put(params, "branchId", input.getBranchId());
        put(params, "houseId", input.getHouseId());
        // Paging goes through the same null check, so if getPageNo or getPageSize returns null,
        // that paging key is not sent.
        put(params, "pageNo", input.getPageNo());
        put(params, "pageSize", input.getPageSize());
        return getCommonApi().getStoreList(params);
    }

    // Unset filters are left out of the query.
    private static void put(Map<String, Object> params, String key, Object value) {
        // For example, a null cityId means the cityId key is simply absent from the query.
        if (value != null) {
            params.put(key, value);
        }
    }
}
