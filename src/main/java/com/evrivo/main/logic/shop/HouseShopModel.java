/*
 * Supplies the two shop requests. The first is a house-permission org list from the shared API.
 * The second is an org list from the newer API, whose filter map is built here from an org type
 * and a permission path.
 */
package com.evrivo.main.logic.shop;

import com.evrivo.main.net.RequestModel;
import com.quavanor.mobile.entities.OrgPermissionVo;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseShopModel extends RequestModel implements IHouseShopContract.Model {
    @Override
    public Flowable<CommonResponse<List<OrgModel>>> getHouseShopList() {
        return getCommonApi().getHousePermission();
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<OrgPermissionVo>>> getUserResourceOrgList(int type, String permissionPath) {
        // When this lookup gives null, the map holds only orgType, so the request goes out with no
        // functionCode filter.
        PermissionEnum permissionEnum = PermissionEnum.findByKey(permissionPath);
        Map<String, Object> params = new HashMap<>();
        params.put("orgType", type);
        if (permissionEnum != null) {
            params.put("functionCode", permissionEnum.getCode());
            // Only HOME_AGENT_MAP adds serviceMap=1; a path matching it yields three entries:
            // orgType, functionCode and serviceMap.
            if (permissionEnum == PermissionEnum.HOME_AGENT_MAP) {
                params.put("serviceMap", 1);
            }
        }
        return getNewCommonApi().getUserResourceOrgList(params);
    }
}
