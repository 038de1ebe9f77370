/*
 * Copies the named Intent extras into the matching public fields of ProjectPlanListActivity.
 * ProjectPlanListActivity.initExtras starts this step by calling ARouter's inject. Each number and
 * boolean extra falls back to 0, 0L or false when it is absent. String extras are assigned exactly
 * as getStringExtra returns them.
 */
package com.evrivo.project.businessplan.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectPlanListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looks up ARouter's SerializationService before the fields are assigned.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ProjectPlanListActivity substitute = (ProjectPlanListActivity) target;
        substitute.branchName = substitute.getIntent().getStringExtra("branchName");
        // For example, an Intent with no "projectId" extra leaves projectId at 0L.
        substitute.projectId = substitute.getIntent().getLongExtra("projectId", 0L);
        substitute.estateId = substitute.getIntent().getLongExtra("estateId", 0L);
        substitute.cityName = substitute.getIntent().getStringExtra("cityName");
        substitute.estateName = substitute.getIntent().getStringExtra("estateName");
        substitute.isExclusive = substitute.getIntent().getBooleanExtra("isExclusive", false);
        substitute.cooperationStatus = substitute.getIntent().getIntExtra("cooperationStatus", 0);
        substitute.instockType = substitute.getIntent().getIntExtra("instockType", 0);
        substitute.marketingMode = substitute.getIntent().getIntExtra("marketingMode", 0);
        substitute.teamId = substitute.getIntent().getLongExtra("teamId", 0L);
    }
}
