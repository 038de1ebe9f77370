/*
 * A placeholder screen for a feature that is not open yet, reached by route with optional title,
 * icon and text extras.
 */
package com.evrivo.main.ui.home;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.quavanor.mobile.base.BaseTitleBarActivity;
import com.quavanor.mobile.widget.PageStateLayout;

/**
 * Descreption: 功能模块待开放
 **/
@Route(path = "/common/page/function_unopen")
public class FunctionUnOpenActivity extends BaseTitleBarActivity {

    @Autowired(name = "title")
    String title;

    @Autowired(name = "emptyIcon")
    int emptyIcon;

    @Autowired(name = "emptyText")
    String emptyText;

    private PageStateLayout mPageStateLayout;

    @Override
    public int getViewById() {
        return R.layout.activity_function_unopen;
    }

    @Override
    public void initViews() {
        // Injection must happen before the fields are read below, because it is what copies the
        // extras into them.
        ARouter.getInstance().inject(this);
        super.initViews();

        mTitleBar.setTitleText(title);

        mPageStateLayout = getViewById(R.id.layoutPageState);
        // Falls back to the built-in text when emptyText is null or empty, and to icon_no_function
        // when emptyIcon is 0 or negative. For example, an intent with no extras shows both
        // defaults.
        mPageStateLayout.showEmpty(TextUtils.isEmpty(emptyText) ? "功能建设中，敬请期待哦～": emptyText,
                                   emptyIcon <= 0 ? R.drawable.icon_no_function: emptyIcon);
    }
}
