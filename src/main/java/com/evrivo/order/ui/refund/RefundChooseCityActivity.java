/*
 * Shows a city list with an A–Z side bar, fetched once by CityListPresenter in initViews, and
 * posts the tapped CityModel on the default EventBus before closing. Touching a letter scrolls the
 * ListView to the first city whose sort letters start with that letter. The side bar is shown only
 * after cities arrive and is hidden when the presenter reports none.
 */
package com.evrivo.order.ui.refund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrivo.order.R;
import com.evrivo.order.logic.refund.CityListModel;
import com.evrivo.order.logic.refund.CityListPresenter;
import com.evrivo.order.logic.refund.ICityListContract;
import com.evrivo.order.ui.adapter.CityListAdapter;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.widget.indexlist.SideBar;
import com.quavanor.nh.ddxf.pojo.city.CityModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/order/page/choose_city")
public class RefundChooseCityActivity extends BaseFrameActivity<CityListPresenter, CityListModel>
        implements ICityListContract.View, AdapterView.OnItemClickListener {

    private CityListAdapter mAdapter;

    // side bar
    SideBar mSideBar;
    TextView mDialog;
    ListView mListView;

    public static void toHere(Activity activity) {
        Intent intent = new Intent(activity, RefundChooseCityActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getViewById() {
        return R.layout.layout_title_bar_list_side_bar;
    }

    @Override
    public void initViews() {
        super.initViews();
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mDialog = (TextView) findViewById(R.id.dialog);
        mListView = (ListView) findViewById(R.id.lv);
        mTitleBar.setTitleText("选择城市");

        // sidebar
        mSideBar.setTextView(mDialog);
        // 设置右侧[A-Z]快速导航栏触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A position of -1 means no city starts with that letter, so the list stays where
                // it is.
                int position = getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        // The adapter must exist before getCityList runs, because showCityList writes the results
        // straight into it.
        mAdapter = new CityListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mPresenter.getCityList();
    }

    @Override
    public void showCityList(List<CityModel> datas) {
        mAdapter.appendToList(datas);
        mSideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        mSideBar.setVisibility(View.GONE);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans the list in order and compares the upper-cased first sort letter with the char
        // code; for example, touching "B" passes 66, which matches the first city whose sort
        // letters begin with b or B.
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            String sortStr = mAdapter.getList().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes the adapter's list directly, since no header views are added
        // to this ListView.
        EventBus.getDefault().post(mAdapter.getList().get(position));
        finish();
    }
}
