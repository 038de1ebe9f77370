/*
 * Fills a ProjectManagerSubTableActivity's fields from the extras of its launch intent when
 * ARouter injects the target. The extra businessId goes to mProcessId, plan_month to mProcessMonth
 * and canReview to mCanAudit. Each lookup passes the field's current value as the default, so a
 * missing extra leaves that field unchanged.
 */
package com.evrivo.project.businessplan.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectManagerSubTableActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ProjectManagerSubTableActivity substitute = (ProjectManagerSubTableActivity) target;
        substitute.mProcessId = substitute.getIntent().getLongExtra("businessId", substitute.mProcessId);
        substitute.mProcessMonth = substitute.getIntent().getLongExtra("plan_month", substitute.mProcessMonth);
        // The intent's extras must be in place before inject runs, or all three fields keep their
        // defaults.
        substitute.mCanAudit = substitute.getIntent().getBooleanExtra("canReview", substitute.mCanAudit);
    }
}
