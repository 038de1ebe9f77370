/*
 * Full-screen preview page reached through its router path, showing the activity_live_preview
 * layout with a back control that simply finishes the activity. The presenter and model types are
 * handed to the base activity. The failure and completion callbacks are left empty, so nothing
 * here reacts to requests.
 */
package com.evrivo.project.live.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrivo.project.R;
import com.evrivo.project.live.logic.LiveModel;
import com.evrivo.project.live.logic.LivePresenter;
import com.quavanor.mobile.base.BaseFrameNoTitleActivity;

@Route(path = "/project/page/live_pic_preview")
public class LivePreviewActivity extends BaseFrameNoTitleActivity<LivePresenter, LiveModel> {

    private LinearLayout mLayoutBack;

    @Override
    public int getViewById() {
        return R.layout.activity_live_preview;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.cm_text_01;
    }

    @Override
    public void initViews() {
        // Base setup runs before the back control is looked up and wired.
        super.initViews();
        mLayoutBack = findViewById(R.id.llBack);
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFail(int error, String msg) {

    }

    @Override
    public void onComplete() {

    }
}
