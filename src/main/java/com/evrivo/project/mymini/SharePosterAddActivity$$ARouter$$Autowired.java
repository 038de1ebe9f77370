/*
 * Copies the values a SharePosterAddActivity was started with from its Intent extras into its
 * routed fields: the project id (0 when the extra is missing) and the share user's name, phone and
 * URL. inject receives the activity as target, so passing any other type fails the cast.
 */
package com.evrivo.project.mymini;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SharePosterAddActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SharePosterAddActivity substitute = (SharePosterAddActivity) target;
        substitute.mProjectId = substitute.getIntent().getLongExtra("projectId", 0L);
        substitute.mShareUserName = substitute.getIntent().getStringExtra("shareUserName");
        substitute.mShareUserTel = substitute.getIntent().getStringExtra("shareUserTel");
        substitute.mShareUrl = substitute.getIntent().getStringExtra("shareUrl");
    }
}
