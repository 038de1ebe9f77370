/*
 * Implements the template Model with one call: the store id, null included, goes unchanged to
 * getCommonNewApi().queryTemplates and its Flowable is returned.
 */
package com.evrivo.project.mymini.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.TempLateInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class TemplateModel extends ProjectRequestModel implements ITemplateContract.Model {

    @Override
    public Flowable<CommonResponse<List<TempLateInfo>>> queryTemplates(Long storeId) {
        return getCommonNewApi().queryTemplates(storeId);
    }
}
