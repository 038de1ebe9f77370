/*
 * Shows several web pages as tabs, each an FddWebFragment loaded with one URL. Above them sit a
 * custom row of title views and an optional top-right icon that routes differently for each tab.
 * The extras arrive as comma-separated strings injected in initExtras and are split in initViews
 * into index-aligned url, title and urlRight arrays. Those arrays are ready before super.initViews
 * is called, and tabMap is read right after it. generateTabs builds one fragment and one title
 * view per URL. onPageSelected records the current position and keeps each title view's selected
 * state and background in step.
 */
package com.evrivo.main.webx5;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.quavanor.mobile.adapter.FragmentPagerItem;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.base.BaseTabActivity;
import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.FontIconView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.ECLAIR_MR1)
@Route(path = "/common/page/combine_webview")
public class FddTabWebActivity extends BaseTabActivity {


    /**
     * url, title and urlRight line up by index: tab i shows title[i], loads url[i], and its icon
     * routes to urlRight[i].
     */
    ViewPager viewPager;
    SmartTabLayout viewPagerTab;
    String[] title;
    String[] url;
    String[] urlRight;

    @Autowired(name = "urls")
    String urls = "";
    @Autowired(name = "titles")
    String titles = "";
    @Autowired(name = "rightTopIconFont")
    String rightTopIconFont = "";
    @Autowired(name = "rightTopUrls")
    String rightTopUrls = "";

    LinearLayout web_title;
    FontIconView tvSearchFont;

    /**
     * Updated in onPageSelected and used by the icon click to pick the current tab's urlRight
     * entry.
     */
    int position = 0;//当前位置

    /**
     * Keyed 0 to n-1 by initTitleView. The loops in onPageSelected count up to tabMap.size(), so
     * they rely on these contiguous keys.
     */
    private Map<Integer, View> tabMap = new HashMap<>();

    @Override
    public int getViewById() {
        return R.layout.activity_tab_web;
    }

    @Override
    public void initViews() {
        // Without urls there are no pages to show, and without titles no tabs, so the screen
        // closes.
        if (StringUtils.isNull(urls) || titles == null) {
            toShowToast("参数错误");
            finish();
            return;
        }
        viewPager = findViewById(R.id.viewPager);
        viewPagerTab = findViewById(R.id.viewPagerTab);
        viewPagerTab = findViewById(R.id.viewPagerTab);
        viewPagerTab = findViewById(R.id.viewPagerTab);
        web_title = findViewById(R.id.web_title);
        tvSearchFont = findViewById(R.id.tvSearchFont);
        // Splits on every comma, so "a,b" yields two pages. generateTabs reads title at each url
        // index, so titles needs at least as many entries as urls.
        url = urls.split(",");
        title = titles.split(",");
        if (!StringUtils.isNull(rightTopUrls)) {
            urlRight = rightTopUrls.split(",");
        }
        // url and title are split before this call, and tabMap.get(0) just after it expects the
        // first title view to exist by then.
        super.initViews();
        tabMap.get(0).setSelected(true);
        if (StringUtils.isNull(rightTopIconFont)) {
            tvSearchFont.setVisibility(View.GONE);
        } else {
            tvSearchFont.setVisibility(View.VISIBLE);
            try {
                // The icon text arrives URL-encoded; it is decoded as UTF-8 and rendered as HTML.
                // If either step throws, the stack trace is printed and the icon keeps its layout
                // text.
                tvSearchFont.setText(Html.fromHtml(URLDecoder.decode(rightTopIconFont, "utf-8")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvSearchFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //各种逻辑的跳转全部放到此处
                    ARouterUtils.INSTANCE.filterRouter(FddTabWebActivity.this.getActivity(), urlRight[position]);
                }
            });
        }
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 添加顶部标签标题
     */
    private void initTitleView(final int no, String title) {

        // Inflated against web_title with attachToRoot false, so it gets that parent's layout
        // params, then added explicitly. It is stored under its tab index, and a click switches
        // the pager to that page.
        View view = LayoutInflater.from(this).inflate(R.layout.item_web_tab, web_title, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        web_title.addView(view);
        tabMap.put(no, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setCurrentItem(no);
            }
        });
    }

    @Override
    public void initExtras() {
        // Fills the four @Autowired fields from the intent extras through the injector class.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        this.position = position;
        // Selects the new tab, then walks keys 0 to size-1 and deselects every other one.
        tabMap.get(position).setSelected(true);
        for (int i = 0; i < tabMap.size(); i++) {
            if (i != position) {
                tabMap.get(i).setSelected(false);
            }
        }
        // The first tab gets a left-rounded background and any other tab a right-rounded one; the
        // analytics event also tells the first tab apart from the rest.
        if (position == 0) {
            StatisticUtil.onEvent(this, "多多拓盘_项目线索_点击未合作tab");
            tabMap.get(0).setBackground(getResources().getDrawable(R.drawable.cm_rect_blue_r4_left_selector));
        } else {
            StatisticUtil.onEvent(this, "多多拓盘_项目线索_点击已合作tab");
            tabMap.get(position).setBackground(getResources().getDrawable(R.drawable.cm_rect_blue_r4_right_selector));
        }
    }

    @Override
    protected void setSmartTabLayout() {
        // Setting the offscreen limit to the page count keeps every page alive, so switching tabs
        // does not reload a web page.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        //SmartTabLayout适配用法
        viewPagerTab.setCustomTabView(R.layout.layout_tab_text, R.id.tv_tab, 15);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected ViewPager getViewPage() {
        return viewPager;
    }

    @Override
    protected ArrayList<? extends FragmentPagerItem> generateTabs() {

        ArrayList<FragmentPagerItem> list = new ArrayList<>();
        // One fragment and one title view per URL, each given the title at the same index.
        for (int i = 0; i < url.length; i++) {
            Bundle args = new Bundle();
            args.putString("url", url[i]);
            list.add(new FragmentPagerItem(title[i], FddWebFragment.class, args));
            initTitleView(i, title[i]);
        }
        return list;
    }
}
