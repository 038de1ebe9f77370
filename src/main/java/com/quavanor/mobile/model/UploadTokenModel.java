/*
 * Fetches an upload token for a policy number. It uses addFlowable rather than addNewFlowable
 * because the service returns UploadTokenResponse directly, with no CommonResponse wrapper.
 */
package com.quavanor.mobile.model;

import com.quavanor.mobile.entities.UploadTokenResponse;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.model.service.UploadTokenService;
import com.quavanor.mobile.net.BaseHttpModel;

public class UploadTokenModel extends BaseHttpModel {
    private final Class<UploadTokenService> mService = UploadTokenService.class;

    public void getUploadToken(int policy, final IRequestResult<UploadTokenResponse> requestResult) {
        addFlowable(getNewService(mService).getUploadToken(policy), requestResult);
    }

}
