/*
 * Merchant operation home page shown in a web view. The URL comes from the cached config value
 * operationDashboardUrl. When that is empty, the fragment attaches a ProjectConfigPresenter and
 * loads the URL once the config list arrives in getDdxfAppConfig.
 */
package com.evrivo.main.ui.home;

import android.text.TextUtils;

import com.evrivo.main.webx5.FddWebFragment;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.config.IProjectConfigContact;
import com.quavanor.mobile.config.ProjectConfigModel;
import com.quavanor.mobile.config.ProjectConfigPresenter;
import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.ProjectConfigVo;

import java.util.List;

/**
 * Descreption: 商家运营首页
 **/
public class HomeMerchantOperationFragment extends FddWebFragment implements IProjectConfigContact.View{

    @Override
    public void initExtras() {
        mUrl = UserSpManager.getInstance(getActivity()).getDdxfConfig("operationDashboardUrl");
        if(TextUtils.isEmpty(mUrl)){
            // With nothing cached, mUrl stays empty for now, and the page is loaded from
            // getDdxfAppConfig once the presenter delivers the config.
            queryAppConfig();
        }
        this.isShowFragmentTitleBar = true;
    }


    private void queryAppConfig(){
        ProjectConfigPresenter projectConfigPresenter = new ProjectConfigPresenter();
        projectConfigPresenter.attachVM(HomeMerchantOperationFragment.this, new ProjectConfigModel());
        projectConfigPresenter.getDdxfAppConfig();
    }

    @Override
    public void getDdxfAppConfig(List<AppConfigVo> appConfigVoList) {
        if (appConfigVoList != null) {
            // If several entries share the key, the last one wins. If none match, mUrl stays empty
            // and no page is loaded.
            for (AppConfigVo appConfigVo: appConfigVoList) {
                if ("operationDashboardUrl".equals(appConfigVo.getKey())) {
                    mUrl = appConfigVo.getValue();
                }
            }

            if(!TextUtils.isEmpty(mUrl)){
                bridgeWebView.loadUrl(mUrl);
            }
        }
    }

    @Override
    public void getProjectConfig(ProjectConfigVo projectConfigVo) {

    }
}
