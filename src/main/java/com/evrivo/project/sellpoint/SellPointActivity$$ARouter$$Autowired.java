/*
 * Fills SellPointActivity's projectId and houseName fields from its launching Intent when ARouter
 * injects into it. Each field keeps its current value when its extra is absent, so the activity's
 * own initial values act as defaults.
 */
package com.evrivo.project.sellpoint;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SellPointActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires the target to be a SellPointActivity; any other object throws
        // ClassCastException.
        SellPointActivity substitute = (SellPointActivity) target;
        substitute.projectId = substitute.getIntent().getIntExtra("projectId", substitute.projectId);
        // A missing name keeps the empty default instead of null.
        String houseName = substitute.getIntent().getStringExtra("houseName");
        if (houseName != null) {
            substitute.houseName = houseName;
        }
    }
}
