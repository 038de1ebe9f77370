/*
 * Binds each FAQ entry to an item_faq_list row: the question text with its favorite icon, the
 * first answer as a four-line preview, and a relative answer date. The full answer is also set on
 * a hidden twin TextView, and a posted check of that view's line count decides whether the expand
 * toggle appears; the toggle state is kept in the entity's isExpand flag. Favorite, edit and
 * delete are registered as child clicks for the host screen to handle, and only on rows that have
 * an answer.
 */
package com.evrivo.project.faq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.project.R;
import com.evrivo.project.entity.FaqAnswerEntity;
import com.evrivo.project.entity.FaqListEntity;
import com.evrivo.project.entity.FaqQuestionEntity;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.DateUtils;

import java.util.List;

public class FaqListAdapter extends BaseQuickAdapter<FaqListEntity, BaseViewHolder> {

    public FaqListAdapter(List<FaqListEntity> list) {
        super(R.layout.item_faq_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FaqListEntity item) {
        LinearLayout llContent = helper.getView(R.id.ll_faq_content);
        TextView tvAsk = helper.getView(R.id.tv_faq_ask);
        TextView tvAutoFaq = helper.getView(R.id.tv_auto_faq);
        TextView tvAnswer = helper.getView(R.id.tv_faq_answer);
        final TextView tvAnswerHide = helper.getView(R.id.tv_answer_hide);
        final TextView tvExpand = helper.getView(R.id.tv_expand);
        final TextView tvDate = helper.getView(R.id.tv_date);
        ImageView ivFavorite = helper.getView(R.id.iv_faq_favorite);

        FaqQuestionEntity questionEntity = item.questionDto;
        List<FaqAnswerEntity> answerList = item.answerList;
        FaqAnswerEntity answerEntity = null;
        // Only the first answer is shown; a null or empty list leaves answerEntity null, which
        // blanks the answer and the date below.
        if(answerList != null && item.answerList.size() != 0){
            answerEntity = item.answerList.get(0);
        }

        // The first row gets 10dp top padding and every other row 20dp, so the gap above the first
        // row is half the gap between rows.
        if(helper.getAdapterPosition() == 0){
            llContent.setPadding(AndroidUtils.dip2px(mContext,15),AndroidUtils.dip2px(mContext,10),0,0);
        }else{
            llContent.setPadding(AndroidUtils.dip2px(mContext,15),AndroidUtils.dip2px(mContext,20),0,0);
        }

        if (questionEntity == null) {
            tvAsk.setText("");
            ivFavorite.setImageResource(R.drawable.icon_favorite_unselect);
        } else {

            // Source 2 shows the tvAutoFaq tag and prefixes a longer run of spaces than other
            // sources, so the question text starts further right.
            if(questionEntity.questionSource == 2){
                tvAutoFaq.setVisibility(View.VISIBLE);
                tvAsk.setText("                   "+questionEntity.questionContent);
            }else{
                tvAutoFaq.setVisibility(View.GONE);
                tvAsk.setText("     "+questionEntity.questionContent);
            }
            // selectStatus 0 shows the unselected icon; any other value shows the selected one.
            ivFavorite.setImageResource(questionEntity.selectStatus == 0 ? R.drawable.icon_favorite_unselect : R.drawable.icon_favorite_select);
            //机器人问题 不显示删除和收藏
            helper.setVisible(R.id.ll_faq_delete,questionEntity.imAutoStatus != 1);
            helper.setVisible(R.id.ll_faq_favorite,questionEntity.imAutoStatus != 1);
        }

        if (answerEntity == null) {
            tvAnswer.setText("");
            tvDate.setText("");
        } else {
            tvAnswer.setText("      "+answerEntity.answerContent);
            tvAnswer.setMaxLines(4);

            tvAnswerHide.setText("      "+answerEntity.answerContent);

            // Posted so it runs after layout, once the hidden copy has wrapped. tvAnswer is capped
            // at four lines, so only the uncapped twin reveals overflow: a six-line answer gives 6
            // > 4 and shows the toggle.
            tvAnswerHide.post(new Runnable() {
                @Override
                public void run() {
                    if(tvAnswerHide.getLineCount() > 4){
                        tvAnswer.setMaxLines(4);
                        tvExpand.setVisibility(View.VISIBLE);
                        tvExpand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each click flips isExpand on the entity itself; expanding lifts
                                // the cap to 100 lines and collapsing restores 4.
                                if(!item.isExpand){
                                    tvExpand.setText("收起");
                                    item.isExpand = true;
                                    tvAnswer.setMaxLines(100);
                                }else{
                                    tvExpand.setText("全文");
                                    item.isExpand = false;
                                    tvAnswer.setMaxLines(4);
                                }
                            }
                        });
                    }else {
                        tvExpand.setVisibility(View.GONE);
                    }
                }
            });

            tvDate.setText(DateUtils.getRelativeDateTimeString(answerEntity.answerTime));
            // These child click ids are delivered to the adapter's item-child-click listener; rows
            // without an answer register none.
            helper.addOnClickListener(R.id.ll_faq_favorite);
            helper.addOnClickListener(R.id.ll_faq_edit);
            helper.addOnClickListener(R.id.ll_faq_delete);
        }


    }
}
