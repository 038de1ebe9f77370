/*
 * Copies extras from an AllCustomerListActivity's launch intent into its public fields when
 * ARouter injects it. Each value is read under its router key. Missing int extras become 0, which
 * the activity treats as unset or off.
 */
package com.evrivo.customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllCustomerListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be an AllCustomerListActivity, or this cast throws.
        AllCustomerListActivity substitute = (AllCustomerListActivity) target;
        substitute.agentMobile =
                substitute.getIntent().getStringExtra("agentMobile");
        substitute.branchId =
                substitute.getIntent().getIntExtra("branchId", 0);
        // The key "estateId" fills houseId, and "title" fills houseName below, so callers must use
        // these router names.
        substitute.houseId =
                substitute.getIntent().getIntExtra("estateId", 0);
        substitute.houseName =
                substitute.getIntent().getStringExtra("title");
        substitute.hideFilter =
                substitute.getIntent().getIntExtra("hideFilter", 0);
        substitute.hideMobileType =
                substitute.getIntent().getIntExtra("hideMobileType", 0);
        substitute.disableDial =
                substitute.getIntent().getIntExtra("disableDial", 0);
    }
}
