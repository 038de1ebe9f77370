/*
 * Model for the group screen that reuses RequestModel's common API and returns its org-roles
 * Flowable unchanged as the group list.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class GroupLogicModel  extends RequestModel implements IGroupContract.Model{

    @Override
    public Flowable<CommonResponse<List<OrgModel>>> getGroupList() {
        return  getCommonApi().getOrgRoles();

    }
}
