/*
 * Copies launch extras from the poster-sharing activity's intent into its fields, using the same
 * keys the fields declare. ARouter calls inject with the activity instance, and every field is
 * filled in one pass.
 */
package com.evrivo.project.mymini;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SharePosterNewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast assumes inject receives the poster activity. Any other object throws
        // ClassCastException.
        SharePosterNewActivity targetContext = (SharePosterNewActivity) object;
        // A missing int or long extra comes back as 0 and a missing string extra as null. Either
        // one replaces the value the field was initialized with.
        targetContext.mShareType = targetContext.getIntent().getIntExtra("shareType", 0);
        targetContext.mProjectId = targetContext.getIntent().getLongExtra("projectId", 0L);
        targetContext.mShareUrl = targetContext.getIntent().getStringExtra("shareUrl");
        // The template list arrives as one comma-joined string, which the activity splits later.
        targetContext.mTemplateListStr = targetContext.getIntent().getStringExtra("templateList");
        targetContext.mWxAppId = targetContext.getIntent().getStringExtra("wxAppId");
        targetContext.mWxAppPath = targetContext.getIntent().getStringExtra("wxAppPath");
        targetContext.mMiniprogramType = targetContext.getIntent().getIntExtra("miniprogramType", 0);
        targetContext.mWxWebPageUrl = targetContext.getIntent().getStringExtra("wxWebpageUrl");
        targetContext.mWxMiniProgramTitle = targetContext.getIntent().getStringExtra("wxMiniProgramTitle");
        targetContext.mWxMiniProgramDescription = targetContext.getIntent().getStringExtra("wxMiniProgramDescription");
        targetContext.mWxCircleTitle = targetContext.getIntent().getStringExtra("wxCircleTitle");
        targetContext.mWxCircleDescription = targetContext.getIntent().getStringExtra("wxCircleDescription");
        targetContext.mWxShareImgUrl = targetContext.getIntent().getStringExtra("wxShareImgUrl");
        targetContext.mShareUserName = targetContext.getIntent().getStringExtra("shareUserName");
        targetContext.mShareUserTel = targetContext.getIntent().getStringExtra("shareUserTel");
        targetContext.mRoomId = targetContext.getIntent().getLongExtra("roomId", 0L);
        targetContext.shareFromPage = targetContext.getIntent().getStringExtra("shareFromPage");
        targetContext.mBannerId = targetContext.getIntent().getIntExtra("bannerId", 0);
        // Like the template list, the type list is a single string that the activity splits on
        // commas.
        targetContext.mTemplateTypeListStr = targetContext.getIntent().getStringExtra("templateTypeList");
    }
}
