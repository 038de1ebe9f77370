/*
 * Reads url and title from the intent, then hosts one FddWebFragment in fl_web_container and hands
 * it the url.
 */
package com.evrivo.main.webx5;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.quavanor.mobile.base.BaseTitleBarActivity;
import com.quavanor.mobile.utils.StringUtils;

/**
 * The app's web page: shows the page at "url" in a FddWebFragment under this activity's title
 * bar, titled "title" until the page sets its own.
 */
@Route(path = "/common/page/webview")
public class FddWebActivity extends BaseTitleBarActivity {

    @Autowired(name = "url")
    String url = "";
    @Autowired(name = "title")
    String title = "";

    @Override
    public int getViewById() {
        return R.layout.activity_fdd_web;
    }

    @Override
    public void initExtras() {
        // Fills url and title, which must happen before initViews reads them.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Without a title, the title bar keeps its own text.
        if (!StringUtils.isNull(title)) {
            mTitleBar.setTitleText(title);
        }
        // The url goes in through arguments, so the fragment can be recreated with the same url.
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("fragmentTitleBar", false);
        FddWebFragment fragment = new FddWebFragment();
        fragment.setArguments(args);
        // commitAllowingStateLoss does not throw when the state is already saved, but in that case
        // the fragment may be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web_container, fragment).commitAllowingStateLoss();
    }
}
