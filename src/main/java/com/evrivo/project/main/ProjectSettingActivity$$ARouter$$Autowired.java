/*
 * Copies the launching Intent's "projectId" and "isImportant" extras into the matching public
 * fields of ProjectSettingActivity when ARouter injection runs, falling back to 0 and false when
 * an extra is absent. The target passed in must be a ProjectSettingActivity or the cast fails.
 */
package com.evrivo.project.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProjectSettingActivity substitute = (ProjectSettingActivity)target;
    substitute.mProjectId = substitute.getIntent().getLongExtra("projectId", 0);
    substitute.isImportant = substitute.getIntent().getBooleanExtra("isImportant", false);
  }
}
