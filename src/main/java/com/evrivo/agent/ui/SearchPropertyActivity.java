/*
 * Lets the user search a city's properties by name in a paged list and return one as an activity
 * result. initExtras builds a single MapSearchPropertyRequest from the extras that toHere writes.
 * onRefresh, loadMore and the search box all change that request and pass it to the presenter's
 * searchMapProperty. Replies reach onMapDatasLoad, which fills or extends the list through
 * initHouseData, and tapping a row returns the chosen MapPropertyEntity and finishes.
 */
package com.evrivo.agent.ui;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration;
import com.evrivo.agent.R;
import com.evrivo.agent.adapter.MapPropertyListAdapter;
import com.evrivo.agent.entity.MapPropertyEntity;
import com.evrivo.agent.entity.request.MapSearchPropertyRequest;
import com.evrivo.agent.entity.response.MapSearchPropertyResponse;
import com.evrivo.agent.logic.IShopMapContract;
import com.evrivo.agent.logic.ShopMapPresenter;
import com.evrivo.agent.logic.ShopModel;
import com.quavanor.mobile.base.BaseRecyclerActivity;
import com.quavanor.mobile.iface.ISelectItemListener;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.BaseSearchWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面控制器
 */
public class SearchPropertyActivity extends BaseRecyclerActivity<ShopMapPresenter, ShopModel> implements IShopMapContract.View {

    /**
     * Extra keys written by toHere and read back by initExtras.
     */
    private static final String REQUEST_CODE = "requestCode";

    private static final String CITY_ID = "cityId";

    static ISelectItemListener iSelectItemListener;

    int requestCode;

    int cityId;

    /**
     * 搜索楼盘传入的楼盘名称
     */
    String houseName = "";

    // 分页
    int pageNo = 0;
    /**
     * Rows per page; initHouseData treats a shorter page as the last one.
     */
    int pageSize = 15;

    /**
     * Passed unchanged to the adapter's constructor in getBaseQuickAdapter.
     */
    private int selectHouse = -1;
    /**
     * Built once in initExtras and reused; onRefresh, loadMore and onSearchTextChanged all
     * dereference it, so they depend on initExtras having run first.
     */
    MapSearchPropertyRequest request;

    public static void toHere(FragmentActivity activity, long cityId, int requestCode) {
        Intent intent = new Intent(activity, SearchPropertyActivity.class);
        intent.putExtra(REQUEST_CODE, requestCode);
        // Narrowed to int to match the int that initExtras reads back under CITY_ID.
        intent.putExtra(CITY_ID, (int)cityId);
        // The result set in onClickRecyclerItem reaches the caller's onActivityResult under this
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getViewById() {
        // Its own layout: SearchEstatesActivity's agent_activity_search_property holds the smart refresh
        // views of BaseSmartRefreshActivity, this screen needs BaseRecyclerActivity's.
        return R.layout.agent_activity_search_property_re_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isAppThemeForceWhite() {
        return true;
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new MapPropertyListAdapter(selectHouse);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // A missing extra leaves the field at -1.
        cityId = getExtras(CITY_ID, -1);
        requestCode = getExtras(REQUEST_CODE, -1);

        request = new MapSearchPropertyRequest();
        request.cityId = cityId;
        request.houseName = houseName;
        request.pageNo = pageNo;
        request.pageSize = pageSize;
    }

    @Override
    public void initViews() {
        super.initViews();
        addItemDecoration(new LineItemDecoration(getApplicationContext(), 15.0f));
        initSearchView();
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        // A tap while the adapter holds no data does nothing, so no result is set.
        if (CollectionUtils.isNotEmpty(mBaseQuickAdapter.getData())) {
            MapPropertyEntity house = (MapPropertyEntity)mBaseQuickAdapter.getItem(position);
            ((MapPropertyListAdapter)mBaseQuickAdapter).setSelectPos(position);
            Intent intent = new Intent();
            // Keyed by the simple class name, so the caller must read it back with
            // MapPropertyEntity.class.getSimpleName().
            intent.putExtra(MapPropertyEntity.class.getSimpleName(), house);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        showLoadingView();
        // Resetting to page 0 makes initHouseData replace the list instead of appending to it.
        request.pageNo = 0;
        mPresenter.searchMapProperty(request);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page number advances before the call: after pages 0 and 1 were shown, the request
        // asks for page 2.
        request.pageNo++;
        mPresenter.searchMapProperty(request);
    }

    /**
     * Page 0 replaces the adapter's data and later pages append. With pageSize 15, a page of 9
     * switches load-more off and shows its end. A full page of 15 keeps it on, and if the next
     * page is empty, that ends paging.
     */
    private void initHouseData(List<MapPropertyEntity> result) {
        if (request.pageNo == 0) {
            mBaseQuickAdapter.setNewData(result);
        } else {
            mBaseQuickAdapter.addData(result);
        }

        if (result.size() < request.pageSize) {
            mBaseQuickAdapter.setEnableLoadMore(false);
            mBaseQuickAdapter.loadMoreEnd(false);
        }
        onRefreshComplete();
    }

    @Override
    public void showLoadingView() {
        // Neither dataLoading nor loading is declared in this class; they are inherited views
        // shown and started here.
        dataLoading.setVisibility(View.VISIBLE);
        loading.start();
    }

    @Override
    public void onComplete() {
        toCloseProgressMsg();
        super.onComplete();
    }

    private void initSearchView() {
        ViewGroup flSearch = (ViewGroup)findViewById(R.id.flSearch);
        // Every text change reruns the search. Cancel finishes without setResult, which Android
        // reports to the caller as RESULT_CANCELED.
        new BaseSearchWidget(this).setListener(new BaseSearchWidget.OnTextChangeListener() {
            @Override
            public void OnChange(String str, boolean isMan) {
                onSearchTextChanged(str);
            }
        }).setOnCannelListener(new BaseSearchWidget.OnCannelListener() {
            @Override
            public void OnCannel() {
                finish();
            }
        }).setSearchHint("输入商户名称搜索").attchView(flSearch);
    }

    /**
     * 搜索文本改变
     */
    private void onSearchTextChanged(String key) {
        // Whitespace-only input counts as empty, so clearing the box searches with an empty
        // houseName. Other input is sent untrimmed: ' ab ' stays ' ab '.
        if (StringUtils.hasText(key.trim())) {
            request.houseName = key;
        } else {
            request.houseName = "";
        }
        onRefresh();
    }

    @Override
    public void onMapDatasLoad(int type, Object result) {
        try {
            // Only type 5 with a MapSearchPropertyResponse is handled; other results are ignored.
            if (type == 5 && result instanceof MapSearchPropertyResponse) {
                // Empty pageData shows the empty view on page 0; on a later page it ends load-more.
                if (CollectionUtils.isNotEmpty(((MapSearchPropertyResponse)result).pageData)) {
                    initHouseData(((MapSearchPropertyResponse)result).pageData);
                } else if (request.pageNo > 0) {
                    initHouseData(new ArrayList<MapPropertyEntity>());
                } else {
                    showEmptyView("搜索无结果，请尝试其他关键字搜索");
                }
            }
        } catch (Exception e) {
            showEmptyView("搜索无结果，请尝试其他关键字搜索");
        }
    }

    @Override
    public void onFilterLoad(int type, Object result) {

    }
}
