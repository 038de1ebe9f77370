/*
 * Settings screen that toggles whether a project carries the important tag. Router extras are
 * injected first, and the switch starts from isImportant. Each tap asks the presenter to add or
 * remove the tag and flips the switch at once. A success posts a RefreshProjectEvent so other
 * screens can reload; a failure puts the switch back according to the result code and shows the
 * message.
 */
package com.evrivo.project.main;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.project.R;
import com.evrivo.project.main.logic.IProjectSettingContract;
import com.evrivo.project.main.logic.ProjectSettingModel;
import com.evrivo.project.main.logic.ProjectSettingPresenter;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.event.RefreshProjectEvent;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/project/page/project_setting")
public class ProjectSettingActivity extends BaseFrameActivity<ProjectSettingPresenter, ProjectSettingModel> implements IProjectSettingContract.View {

    @Autowired(name = "projectId")
    public long mProjectId;
    @Autowired(name = "isImportant")
    public boolean isImportant;
    private TextView tvOpenStatus;

    @Override
    public void initViews() {
        // Injection comes before base setup, so mProjectId and isImportant already hold the Intent
        // values when the switch is initialised.
        ARouter.getInstance().inject(this);
        super.initViews();
        mTitleBar.setTitleText("设置");
        tvOpenStatus = findViewById(R.id.tv_open_status);
        tvOpenStatus.setSelected(isImportant);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvOpenStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag 5 marks the project as important
                if (!tvOpenStatus.isSelected()) {
                    mPresenter.addProjectTag(mProjectId, 5);
                } else {
                    mPresenter.deleteProjectTag(mProjectId, 5);
                }
                // The switch flips before any response arrives; onFail undoes it if the request
                // fails.
                tvOpenStatus.setSelected(!tvOpenStatus.isSelected());
            }
        });
    }

    @Override
    public int getViewById() {
        return R.layout.activity_project_setting;
    }

    @Override
    public void onSuccess(int resultCode, String message, Object data) {
        // Posted for any successful result, whatever its code.
        EventBus.getDefault().post(new RefreshProjectEvent());
    }

    @Override
    public void onFail(int resultCode, int error, String msg) {
        // 100: adding the tag failed, 101: deleting the tag failed
        if (resultCode == 100) {
            tvOpenStatus.setSelected(false);
        } else if (resultCode == 101) {
            tvOpenStatus.setSelected(true);
        }
        // The toast appears for every failure, including codes that leave the switch as it is.
        showToast(msg);
    }

    @Override
    public void onComplete(int resultCode) {

    }
}
