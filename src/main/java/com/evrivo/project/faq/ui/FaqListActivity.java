/*
 * Shows a project's FAQs as a paged, pull-to-refresh list with a horizontal strip of theme filters
 * above it, and lets the user create, edit, delete and toggle the featured state of entries. Route
 * extras fill the project fields first. initViewsValue then asks FaqPresenter for the theme list
 * and for page 1 of the FAQs. Replies come back through onSuccess, keyed by request id, and
 * PAGE_NO and mThemeId decide what the next list request fetches. A favorite toggle parks the
 * tapped item in mFavoriteItem until its reply arrives. An AddFaqSuccessEvent from the event bus
 * resets the filter to the first theme and reloads the list.
 */
package com.evrivo.project.faq.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrivo.project.R;
import com.evrivo.project.entity.FaqListEntity;
import com.evrivo.project.entity.FaqListResponse;
import com.evrivo.project.entity.FaqThemeEntity;
import com.evrivo.project.event.AddFaqSuccessEvent;
import com.evrivo.project.faq.adapter.FaqListAdapter;
import com.evrivo.project.faq.adapter.FaqThemeListAdapter;
import com.evrivo.project.faq.logic.FaqModel;
import com.evrivo.project.faq.logic.FaqPresenter;
import com.evrivo.project.faq.logic.IFaqContact;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.mobile.dialog.TipDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/page/project_faq_list")
public class FaqListActivity extends BaseSmartRefreshActivity<FaqPresenter, FaqModel> implements IFaqContact.View {
    @Autowired(name = "projectId")
    public long mProjectId;
    @Autowired(name = "projectName")
    public String mProjectName;
    @Autowired(name = "estateId")
    public long mEstateId;

    /**
     * Theme filter sent with every list request. It starts at 0 and is replaced by the questionTag
     * of whichever theme chip is tapped.
     */
    private int mThemeId;
    private FaqThemeListAdapter mThemeAdapter;
    /**
     * Adapter position of the item whose favorite toggle is in flight.
     */
    private int mFavoriteIndex;
    /**
     * Item whose favorite toggle is in flight; read back when request 102 succeeds.
     */
    private FaqListEntity mFavoriteItem;
    private int mDeleteIndex;

    @Override
    public int getViewById() {
        return R.layout.activity_faq_list;
    }

    @Override
    public void initViews() {
        // Injection runs first so that mProjectId, mProjectName and mEstateId hold the intent
        // extras before the title bar and analytics calls below read them.
        ARouter.getInstance().inject(this);
        super.initViews();

        StatisticUtil.onEventParams(this,"问答列表页_页面进入","houseId", String.valueOf(mProjectId));

        mTitleBar.setTitleText(mProjectName);
        mTitleBar.setRightSecondaryIcon(R.string.icon_tip);
        mTitleBar.setRightIcon(R.string.icon_add);

        // The right icon opens the create page for this project. It passes only the two ids, with
        // no faq or isEdit extra.
        mTitleBar.getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticUtil.onEventParams(FaqListActivity.this,"问答列表页_新建点击","houseId", String.valueOf(mProjectId));

                ARouter.getInstance().build("/project/page/project_faq_add")
                        .withLong("projectId", mProjectId)
                        .withLong("estateId", mEstateId)
                        .navigation();
            }
        });

        mTitleBar.getRightSecondaryTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticUtil.onEventParams(FaqListActivity.this,"项目问答功能说明页_页面进入","houseId", String.valueOf(mProjectId));

                // The help page URL is read from the stored config key projectQaGuideUrl and
                // handed to the shared webview route.
                ARouter.getInstance().build("/common/page/webview")
                        .withString("url", UserSpManager.getInstance(FaqListActivity.this).getDdxfConfig("projectQaGuideUrl"))
                        .navigation();
            }
        });

        initHeaderView();

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                final FaqListEntity entity = (FaqListEntity) adapter.getItem(position);

                // Three child views act on the row's entity: the favorite toggle, edit, and a
                // confirmed delete. Taps on any other child view are ignored.
                if (view.getId() == R.id.ll_faq_favorite) {

                    // An entry without a questionDto has no question id, so the toggle is skipped
                    // for it.
                    if (entity.questionDto != null) {
                        mFavoriteIndex = position;
                        mFavoriteItem = entity;

                        // The requested status is the inverse of the current one: selectStatus 0
                        // sends 1, and any other value sends 0. The local flag is flipped later,
                        // in the request-102 branch, and only when the reply is true.
                        mPresenter.editFaqFavoriteStatus(entity.questionDto.questionId, entity.questionDto.selectStatus == 0 ? 1 : 0);

                        StatisticUtil.onEventParams(FaqListActivity.this,
                                entity.questionDto.selectStatus == 0 ? "问答列表页_精选点击" : "问答列表页_取消精选点击",
                                "houseId", String.valueOf(mProjectId));
                    }

                } else if (view.getId() == R.id.ll_faq_edit) {

                    // Editing reuses the create route, passing the whole entity as faq together
                    // with isEdit true.
                    ARouter.getInstance().build("/project/page/project_faq_add").withSerializable("faq", entity)
                            .withLong("projectId", mProjectId)
                            .withLong("estateId", mEstateId)
                            .withBoolean("isEdit", true).navigation();

                    StatisticUtil.onEventParams(FaqListActivity.this,"问答列表页_编辑点击","houseId", String.valueOf(mProjectId));

                } else if (view.getId() == R.id.ll_faq_delete) {

                    // The delete request waits for the dialog's confirm button. Cancelling or
                    // tapping outside closes the dialog without sending a request.
                    new TipDialog
                            .Builder(FaqListActivity.this)
                            .showCancel(true)
                            .setContent("确定删除问答？")
                            .setSubmitText("确定")
                            .setCancelText("取消")
                            .cancelOutside(true)
                            .setOnSubmitListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View submitView) {
                                    if (entity.questionDto != null) {
                                        mDeleteIndex = position;

                                        mPresenter.deleteFaq(entity.questionDto.questionId);

                                        StatisticUtil.onEventParams(FaqListActivity.this,"问答列表页_删除点击","houseId", String.valueOf(mProjectId));
                                    }
                                }
                            })
                            .create().show(getSupportFragmentManager(), "deleteDialog");
                }
            }
        });

        // Stops SmartRefreshLayout from firing load-more when a short list does not fill the
        // screen.
        mSwipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
        initData();
    }

    /**
     * Refetches the theme list and restarts paging at 1 with the current mThemeId, so a
     * pull-to-refresh keeps the chosen filter.
     */
    private void initData() {
        mPresenter.getFaqThemeList();
        PAGE_NO = 1;
        mPresenter.getFaqList(mProjectId, mThemeId, PAGE_NO, PAGE_SIZE);
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new FaqListAdapter(new ArrayList<FaqListEntity>());
    }

    private void initHeaderView() {
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.rv_theme);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mThemeAdapter = new FaqThemeListAdapter(new ArrayList<FaqThemeEntity>(), false);
        recyclerView.setAdapter(mThemeAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip marks it selected and switches mThemeId to its questionTag. It
                // also resets PAGE_NO to 1, so the 101 reply replaces the list instead of
                // appending to it.
                mThemeAdapter.setSelectIndex(position);

                FaqThemeEntity faqThemeEntity = mThemeAdapter.getItem(position);
                mThemeId = faqThemeEntity.questionTag;
                PAGE_NO = 1;

                pageStateLayout.showLoading();
                mPresenter.getFaqList(mProjectId, mThemeId, PAGE_NO, PAGE_SIZE);

                // The analytics filter parameter is a JSON object with desc and values keys, where
                // values holds the theme id as text.
                Map<String,String> map = new HashMap<>();
                map.put("desc","问答类型");
                map.put("values",String.valueOf(mThemeId));

                StatisticUtil.onEventParams(FaqListActivity.this,"问答列表页_筛选点击",
                        "houseId", String.valueOf(mProjectId),"filter",new Gson().toJson(map));
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Index 0 is the "all" chip, which the request-100 branch always places first.
        mThemeAdapter.setSelectIndex(0);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // PAGE_NO advances before the request, so the 101 reply takes the append branch. For
        // example, after page 1 has loaded, load-more asks for page 2.
        PAGE_NO++;
        mPresenter.getFaqList(mProjectId, mThemeId, PAGE_NO, PAGE_SIZE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int requestId, String message, Object data) {

        if (requestId == 100) {
            // theme list: prepend the "all" entry
            List<FaqThemeEntity> faqThemeList = new ArrayList<>();
            // The leading entry has only its tagName set, so choosing it sends the entity's
            // default questionTag as the theme filter.
            FaqThemeEntity entity = new FaqThemeEntity();
            entity.tagName = "全部";
            faqThemeList.add(entity);
            if (data != null) {
                faqThemeList.addAll((List<FaqThemeEntity>) data);
            }
            mThemeAdapter.setNewData(faqThemeList);

        } else if (requestId == 101) {
            FaqListResponse response = (FaqListResponse) data;
            // Page 1 either replaces the adapter data or, when nothing came back, shows the empty
            // state. Later pages append, and an empty later page adds nothing.
            if (PAGE_NO == 1) {
                if (response.pageData == null || response.pageData.size() == 0) {
                    showEmptyView();
                } else {
                    mBaseQuickAdapter.setNewData(response.pageData);
                }

            } else {
                if (response.pageData != null) {
                    mBaseQuickAdapter.addData(response.pageData);
                }
            }

            // Load-more stays on only after a full page. With a PAGE_SIZE of 20, a reply of 20
            // items enables it, while a reply of 7 items or none disables it.
            if (response.pageData == null || response.pageData.size() == 0 || response.pageData.size() < PAGE_SIZE) {
                mSwipeRefreshLayout.setEnableLoadMore(false);

            } else {
                mSwipeRefreshLayout.setEnableLoadMore(true);
            }

        } else if (requestId == 102) {
            // mFavoriteItem is the entity stored when the toggle was tapped. Flipping its
            // selectStatus in place and redrawing updates the row before the refresh below reloads
            // the list.
            FaqListEntity favoriteItem = mFavoriteItem;
            Boolean result = (Boolean) data;

            if (favoriteItem.questionDto != null && result.booleanValue()) {
                favoriteItem.questionDto.selectStatus = favoriteItem.questionDto.selectStatus == 0 ? 1 : 0;

                mBaseQuickAdapter.notifyDataSetChanged();
            }

            // The list is reloaded whether or not the toggle succeeded.
            mSwipeRefreshLayout.autoRefresh();

        } else if (requestId == 103) {
            Boolean result = (Boolean) data;

            // A true reply triggers an automatic refresh, which goes through onRefresh and reloads
            // page 1 with the current theme.
            if (result.booleanValue()) {
                mSwipeRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void showEmptyView() {
        // The data is cleared and the refresh indicator ended before the empty state appears, so
        // no earlier rows remain in the adapter behind it.
        mBaseQuickAdapter.getData().clear();
        mBaseQuickAdapter.notifyDataSetChanged();
        onRefreshComplete();

        TextView tvAction = pageStateLayout.getActionView();
        tvAction.setText("去新建");
        // The empty state's action button opens the same create page as the title bar's add icon.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/project/page/project_faq_add")
                        .withLong("projectId", mProjectId)
                        .withLong("estateId", mEstateId)
                        .navigation();
            }
        });

        pageStateLayout.showEmpty("当前还没有问答\n赶快新建问答吸引经纪人咨询", R.drawable.icon_no_im_message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFaqSuccessEvent(AddFaqSuccessEvent event) {
        // After an AddFaqSuccessEvent, the filter resets to the first chip and its questionTag. If
        // getItem returns null there, a fresh entity's default tag is used instead, which matches
        // the "all" entry built for request 100.
        mThemeAdapter.setSelectIndex(0);
        FaqThemeEntity allTheme = mThemeAdapter.getItem(0);
        mThemeId = allTheme != null ? allTheme.questionTag : new FaqThemeEntity().questionTag;
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void onFail(int requestId, int code, String message) {
        // A failure of any request only shows its message as a toast. The list, PAGE_NO and
        // mThemeId are left as they were.
        showToast(message);
    }

    @Override
    public void onComplete(int requestId) {
        // Only the list request (101) ends the refresh or load-more indicator. Replies to the
        // other requests leave it untouched.
        switch (requestId) {
            case 101:
                onRefreshComplete();
                break;
        }
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

}
