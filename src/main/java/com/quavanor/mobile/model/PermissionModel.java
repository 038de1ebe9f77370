/*
 * Fetches the organisations a user may access, using the service built with the new header set.
 * getUserResourceOrgList builds its query from an org type and a permission key, while
 * getUserOrgList passes its org type and function code straight through. Both unwrap the
 * CommonResponse envelope through addNewFlowable and report to the caller's callback on the main
 * thread.
 */
package com.quavanor.mobile.model;

import com.quavanor.mobile.entities.NewOrgPermissionVo;
import com.quavanor.mobile.entities.OrgPermissionVo;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.model.service.PermissionService;
import com.quavanor.mobile.net.BaseHttpModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionModel extends BaseHttpModel {
    private final Class<PermissionService> mService = PermissionService.class;

    public void getUserResourceOrgList(int orgType, String permission, final IRequestResult<PageResultOutput<OrgPermissionVo>> requestResult) {
        // If the key matches no PermissionEnum, findByKey returns null and only orgType is sent,
        // with no functionCode.
        PermissionEnum permissionEnum = PermissionEnum.findByKey(permission);
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("orgType", orgType);
        if (permissionEnum != null) {
            fieldMap.put("functionCode", permissionEnum.getCode());
            // Only the home agent map permission adds serviceMap=1 next to its function code.
            if (permissionEnum == PermissionEnum.HOME_AGENT_MAP) {
                fieldMap.put("serviceMap", 1);
            }
        }
        addNewFlowable(getNewService(mService).getUserResourceOrgList(fieldMap), requestResult);
    }

    public void getUserOrgList(int orgType, String functionCode, final IRequestResult<List<NewOrgPermissionVo>> requestResult) {
        addNewFlowable(getNewService(mService).getUserOrgList(orgType, functionCode), requestResult);
    }

}
