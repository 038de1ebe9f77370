/*
 * Shows a keyword search over estates in one city and hands the picked `MapPropertyEntity` back to
 * the caller that started it with `toHere`. Each edit in the search widget stores the keyword and
 * calls `onRefresh`, which resets `pageNo` to 1 and asks the presenter for that page; `loadMore`
 * asks for the next page. Results come back through `onMapDatasLoad`, which passes them to
 * `initHouseData`. That method replaces the list on page 1, appends on later pages, and stops
 * load-more when a page is short. `keyword` and `pageNo` are the state shared by these calls, so
 * every request reflects the latest search text and page.
 */
package com.evrivo.agent.ui;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration;
import com.evrivo.agent.R;
import com.evrivo.agent.adapter.MapPropertyListAdapter;
import com.evrivo.agent.entity.MapPropertyEntity;
import com.evrivo.agent.entity.response.MapSearchPropertyResponse;
import com.evrivo.agent.logic.IShopMapExpandContract;
import com.evrivo.agent.logic.ShopMapExpandModel;
import com.evrivo.agent.logic.ShopMapExpandPresenter;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.BaseSearchWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：搜索楼盘
 */
public class SearchEstatesActivity extends BaseSmartRefreshActivity<ShopMapExpandPresenter, ShopMapExpandModel> implements IShopMapExpandContract.View {

    /**
     * Extra keys; `toHere` writes the city under the literal "cityId", which must stay equal to
     * `CITY_ID` for `initExtras` to read it back.
     */
    private static final String CITY_ID = "cityId";
    private static final String REQUEST_CODE = "requestCode";

    /**
     * 搜索楼盘
     */
    public static final int TYPE_SEARCH_PROPERTY = 0x000000005;

    /**
     * Holds -1 when the launching intent carried no city.
     */
    int cityId;
    String keyword = "";
    /**
     * Pages are 1-based; a response with fewer than `pageSize` (15) items is treated as the last
     * page.
     */
    int pageNo = 1;
    int pageSize = 15;
    int requestCode;
    /**
     * Handed to the adapter once at creation; nothing in this class changes it, so the adapter
     * always starts with -1.
     */
    private int selectHouse = -1;

    /**
     * Narrows the `long` city id to `int` with a cast, which keeps only its low 32 bits, and
     * starts this screen for a result under `requestCode`.
     */
    public static void toHere(FragmentActivity context,long cityId,int requestCode){
        Intent intent=new Intent(context,SearchEstatesActivity.class);
        intent.putExtra(REQUEST_CODE,requestCode);
        intent.putExtra("cityId",(int)cityId);
        context.startActivityForResult(intent,requestCode);

    }

    @Override
    public int getViewById() {
        return R.layout.agent_activity_search_property;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {

        // The adapter is built before `initExtras` data is used, so it only ever sees the initial
        // `selectHouse` value.
        return new MapPropertyListAdapter(selectHouse);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Both extras default to -1 when absent.
        cityId = getExtras(CITY_ID, -1);
        requestCode=getExtras(REQUEST_CODE,-1);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Adds a line divider between result rows using the application context.
        addItemDecoration(new LineItemDecoration(this.getApplicationContext(), 15));
        initSearchView();
    }

    @Override
    protected void onClickRecyclerItem(int position) {
        super.onClickRecyclerItem(position);
        // Ignores taps while the list is empty. Otherwise it marks the row selected and returns
        // its entity under the key `MapPropertyEntity.class.getSimpleName()`, which the caller
        // must use to read it. Then it finishes the screen.
        if (CollectionUtils.isNotEmpty(mBaseQuickAdapter.getData())) {
            MapPropertyEntity entity = ((MapPropertyListAdapter) mBaseQuickAdapter).getItem(position);
            ((MapPropertyListAdapter)mBaseQuickAdapter).setSelectPos(position);
            Intent intent = new Intent();
            intent.putExtra(MapPropertyEntity.class.getSimpleName(), entity);
            setResult(RESULT_OK, intent);
            finish();
        }
    }



    @Override
    public void onRefresh() {
        // Resetting to page 1 makes `initHouseData` replace rather than append the list.
        showLoadingView();
        pageNo = 1;
        mPresenter.getMapEstateList(cityId,keyword,pageNo,pageSize);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page is advanced before the request, so the response handler sees the page it
        // belongs to.
        pageNo += 1;
        mPresenter.getMapEstateList(cityId,keyword,pageNo,pageSize);
    }


    private void initHouseData(List<MapPropertyEntity> data) {
        // Example: page 1 returns 15 rows and replaces the list; page 2 returns 7 rows and is
        // appended. Since 7 < 15, load-more is then disabled and the end marker is shown.
        if (pageNo == 1) {
            mBaseQuickAdapter.setNewData(data);
        } else {
            mBaseQuickAdapter.addData(data);
        }
        if (data.size() < pageSize) {
            mBaseQuickAdapter.setEnableLoadMore(false);
            mBaseQuickAdapter.loadMoreEnd(false);
        }
        onRefreshComplete();
    }

    @Override
    public void showLoadingView() {
        pageStateLayout.showLoading();
    }



    @Override
    public void onComplete() {
        toCloseProgressMsg();
        super.onComplete();
    }

    /**
     * Wires the search widget into the flSearch container. Every text change re-runs the search,
     * and cancel closes the screen without a result.
     */
    private void initSearchView() {
        ViewGroup container = (ViewGroup) findViewById(R.id.flSearch);
        BaseSearchWidget searchWidget = new BaseSearchWidget(this);
        searchWidget.setListener(new BaseSearchWidget.OnTextChangeListener() {
            @Override
            public void OnChange(String s, boolean b) {
                onSearchTextChanged(s);
            }
        }).setOnCannelListener(new BaseSearchWidget.OnCannelListener() {
            @Override
            public void OnCannel() {
                finish();
            }
        }).setSearchHint("输入项目名称搜索")
                .attchView(container);
    }



    /**
     * Whitespace-only input becomes an empty keyword; other input is kept untrimmed. Every call
     * restarts from page 1.
     */
    private void onSearchTextChanged(String keyword) {
            if (StringUtils.hasText(keyword.trim())) {
                this.keyword = keyword;
            } else {
                this.keyword = "";
            }
            onRefresh();
    }


    @Override
    public void onFilterLoad(int type, Object object) {

    }

    @Override
    public void onMapDatasLoad(int type, Object object) {
        try {
            // Results of any other type or class are ignored.
            if (type == TYPE_SEARCH_PROPERTY && object instanceof MapSearchPropertyResponse) {
                // An empty first page shows the no-results view; an empty later page ends
                // load-more and keeps the shown results.
                if(CollectionUtils.isNotEmpty(((MapSearchPropertyResponse) object).pageData)){

                    initHouseData(((MapSearchPropertyResponse) object).pageData);
                }else if (pageNo > 1) {
                    initHouseData(new ArrayList<MapPropertyEntity>());
                }else{
                    showEmptyView("搜索无结果，试试其它关键字吧~");
                }
            }
        }catch (Exception e){
            // Any exception while handling the result is caught and shown as the no-results view.
            showEmptyView("搜索无结果，试试其它关键字吧~");
        }
    }

    @Override
    protected int getEmptyViewId() {
        // Icon used by the base class for the empty state.
        return R.drawable.ic_empty_search_no_result;
    }

    @Override
    protected boolean isAppThemeForceWhite() {
        return true;
    }
}
