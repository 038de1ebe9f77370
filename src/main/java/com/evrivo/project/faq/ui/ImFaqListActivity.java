/*
 * Lists the auto-reply questions of one chat group, identified by cloudGroupId, and opens the FAQ
 * page in edit mode for a tapped entry. initViewsValue and every refresh call
 * queryImAutoQuestionList. The reply, handled as request 107, either replaces the whole list or
 * shows the empty state. There is no paging because load-more is turned off. Any failure shows the
 * empty state with the message, each completed request ends the refresh indicator, and an
 * AddFaqSuccessEvent triggers an automatic reload.
 */
package com.evrivo.project.faq.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.project.R;
import com.evrivo.project.entity.FaqListEntity;
import com.evrivo.project.event.AddFaqSuccessEvent;
import com.evrivo.project.faq.adapter.ImFaqListAdapter;
import com.evrivo.project.faq.logic.FaqModel;
import com.evrivo.project.faq.logic.FaqPresenter;
import com.evrivo.project.faq.logic.IFaqContact;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/page/im_faq_list")
public class ImFaqListActivity extends BaseSmartRefreshActivity<FaqPresenter, FaqModel> implements IFaqContact.View {

    @Autowired(name = "cloudGroupId")
    public String cloudGroupId;

    @Override
    public int getViewById() {
        return R.layout.activity_im_faq_list;
    }

    @Override
    public void initViews() {
        // Injection precedes the base setup so that cloudGroupId holds the intent extra before
        // initData reads it.
        ARouter.getInstance().inject(this);
        super.initViews();

        StatisticUtil.onEventParams(this,"设置自动回复页_页面进入");

        mTitleBar.setTitleText("设置自动回复");

    }

    @Override
    protected void onClickItemChild(View view, int position) {
        // Both handled child views open the FAQ page in edit mode with the row's entity, taking
        // the project and estate ids from its questionDto. The two branches differ only in the
        // analytics event they record.
        FaqListEntity faqListEntity = (FaqListEntity) mBaseQuickAdapter.getItem(position);
        if (view.getId() == R.id.ll_faq_edit){
            ARouter.getInstance().build("/project/page/project_faq_add").withSerializable("faq",faqListEntity)
                    .withLong("projectId",faqListEntity.questionDto.projectId).withLong("estateId",faqListEntity.questionDto.estateId)
                    .withBoolean("isEdit", true)
                    .navigation();

            StatisticUtil.onEventParams(this,"设置自动回复页_编辑点击","houseId", String.valueOf(faqListEntity.questionDto.projectId));

        }else if (view.getId() == R.id.add_im_faq){
            ARouter.getInstance().build("/project/page/project_faq_add").withSerializable("faq", faqListEntity)
                    .withLong("projectId",faqListEntity.questionDto.projectId).withLong("estateId",faqListEntity.questionDto.estateId)
                    .withBoolean("isEdit", true)
                    .navigation();
            StatisticUtil.onEventParams(this,"设置自动回复页_回答问题点击","houseId", String.valueOf(faqListEntity.questionDto.projectId));
        }
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();

        initData();
    }

    private void initData() {
        mPresenter.queryImAutoQuestionList(cloudGroupId);
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new ImFaqListAdapter(new ArrayList<FaqListEntity>());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int requestId, String message, Object data) {

        if (requestId == 107) {
            // A null reply and an empty list both lead to the empty state. Otherwise the adapter
            // data is replaced, never appended.
            if (data == null) {
                showEmptyView();
            } else {
                List<FaqListEntity> faqListEntities = (List<FaqListEntity>) data;
                if (faqListEntities == null || faqListEntities.size() == 0) {
                    showEmptyView();
                } else {
                    mBaseQuickAdapter.setNewData(faqListEntities);
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFaqSuccessEvent(AddFaqSuccessEvent event) {
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void onFail(int requestId, int code, String message) {
        // A failed request replaces the list with the empty state, showing the server message.
        showEmptyView(message);
    }

    @Override
    public void onComplete(int requestId) {
        // Every completion, whatever its request id, ends the refresh indicator.
        onRefreshComplete();
    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    @Override
    protected boolean isOnLoadMoreListener() {
        // Returning false turns load-more off. queryImAutoQuestionList takes no page arguments, so
        // each request fetches the whole list.
        return false;
    }

}
