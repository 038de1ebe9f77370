package com.quavanor.fddpay.offline.activity;

import com.quavanor.fddpay.sdk.activity.FddPayActivity;

/**
 * Base of the offline pay pages, which hand LianLian requests to the pay service.
 */
public abstract class FddOfflinePayActivity extends FddPayActivity {
}
