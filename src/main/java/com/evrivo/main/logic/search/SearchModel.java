/*
 * Backs the search contract by passing the ready-built parameter map straight to the shared API's
 * global search; the map is not altered here.
 */
package com.evrivo.main.logic.search;

import com.evrivo.main.entity.GlobalSearchEntity;
import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public class SearchModel extends RequestModel implements ISearchContact.Model {

    @Override
    public Flowable<CommonResponse<PageResultOutput<GlobalSearchEntity>>> globalSearch(Map<String, String> params) {
        return getCommonApi().globalSearch(params);
    }
}
