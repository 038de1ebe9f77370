/*
 * Shows several web pages as tabs under a title bar, each an FddWebFragment loaded with one URL.
 * Swiping can be turned off, and the starting tab comes from the extras. initExtras injects the
 * extras and reads an optional serialized House. initViews splits the comma lists and fills the
 * :estateId and :projectId placeholders from that House. After super.initViews it sets the bar's
 * title and selects the starting tab.
 */
package com.evrivo.main.webx5;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.base.BaseTabActivity;
import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.NoScrollViewPager;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.nh.ddxf.pojo.house.House;

import java.util.ArrayList;

@RequiresApi(api = Build.VERSION_CODES.ECLAIR_MR1)
@Route(path = "/common/page/title_webview")
public class FddTitleTabWebActivity extends BaseTabActivity {


    NoScrollViewPager viewPager;
    SmartTabLayout viewPagerTab;

    @Autowired(name = "urls")
    String urls = "";
    @Autowired(name = "titles")
    String titles = "";
    @Autowired(name = "title")
    String topTitle = "";
    @Autowired(name = "viewPagerScroll")
    boolean viewPagerScroll = true;
    @Autowired(name = "tab")
    int tab = 0;

    String[] url;
    String[] title;

    /**
     * Optional; when it is null, URL placeholders are left unchanged.
     */
    House house;

    int position = 0;


    @Override
    public int getViewById() {
        return R.layout.activity_title_tab_web;
    }

    @Override
    public void initViews() {
        // Without urls there are no pages to show, and without titles no tabs, so the screen
        // closes.
        if(StringUtils.isNull(urls) || titles == null){
            toShowToast("参数错误");
            finish();
            return;
        }
        viewPager = findViewById(R.id.viewPager);
        viewPagerTab = findViewById(R.id.viewPagerTab);
        viewPager.setScroll(viewPagerScroll);
        url = urls.split(",");
        title = titles.split(",");

        if (null != house) {
            for (int i = 0; i < url.length; i++) {
                if (url[i].contains(":estateId")) {
                    // Every occurrence is replaced: "/x/:estateId/info" with house id 12 becomes
                    // "/x/12/info". The project id goes through the same steps below.
                    url[i] = url[i].replace(":estateId", "" + house.getHouseId());
                }
                if (url[i].contains(":projectId")) {
                    url[i] = url[i].replace(":projectId", "" + house.getProjectId());
                }
            }
        }

        // mTitleBar is used right after this call. The tab passed to setCurrentItem should lie
        // within the number of pages.
        super.initViews();
        mTitleBar.setTitleText(topTitle);
        setCurrentItem(tab);
    }


    @Override
    public void initExtras() {
        ARouter.getInstance().inject(this);
        // getSerializableExtra returns null when no "house" extra is present, which skips the
        // placeholder substitution.
        house = (House) getIntent().getSerializableExtra("house");
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        this.position = position;
    }

    @Override
    protected void setSmartTabLayout() {
        // An offscreen limit equal to the page count keeps every web page loaded while switching
        // tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected ViewPager getViewPage() {
        return viewPager;
    }

    @Override
    protected ArrayList<? extends FragmentPagerItem> generateTabs() {

        ArrayList<FragmentPagerItem> list = new ArrayList<>();
        // Each URL gets its own fragment, and title[i] must exist for every index.
        for (int i = 0; i < url.length; i++) {
            Bundle args = new Bundle();
            args.putString("url", url[i]);
            list.add(new FragmentPagerItem(title[i], FddWebFragment.class, args));
        }
        return list;
    }

    /**
     * Gives other code access to the title bar held by the base class.
     */
    public TitleBar getActivityTitleBar() {
        return mTitleBar;
    }
}
