/*
 * Persists "guide hint" flags as booleans in the shared-preferences file assistant_guide.xml
 * through BaseSpManager, with a single instance bound to the application context.
 */
package com.quavanor.mobile.app;

import android.content.Context;

public class GuideSpManager extends BaseSpManager {
    private static GuideSpManager instance;
    private static final String SPF_IM_AUTO_REPLY_GUIDE = "spf_im_auto_reply_guide";
    private static final String SPF_PM_HOME_SOP_GUIDE = "spf_pm_home_sop_guide";

    public static GuideSpManager getInstance(Context context) {
        // The caller's context is ignored and replaced with the application context, so the
        // instance is rebuilt only if that context object changes.
        context = BaseApplication.getApplication().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new GuideSpManager(context);
        }

        return instance;
    }

    private GuideSpManager(Context context) {
        super(context);
    }

    @Override
    protected String getSpFileName() {
        return "assistant_guide.xml";
    }

    public boolean isIMAutoReplyGuideShow() {
        // Returns false when the key has never been written.
        return getSp().getBoolean(SPF_IM_AUTO_REPLY_GUIDE, false);
    }

    public void setImAutoReplyGuide(boolean isShow) {
        // commit writes synchronously and its boolean result is ignored.
        getEdit().putBoolean(SPF_IM_AUTO_REPLY_GUIDE, isShow).commit();
    }

    /**
     * 首页SOP中心引导提示
     */
    public boolean isPmHomeSopGuideShow() {
        return getSp().getBoolean(SPF_PM_HOME_SOP_GUIDE, false);
    }

    public void setPmHomeSopGuide(boolean isShow) {
        getEdit().putBoolean(SPF_PM_HOME_SOP_GUIDE, isShow).commit();
    }

}
