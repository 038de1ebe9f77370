/*
 * Binds FAQ entries to item_im_faq_list rows. A row without an answer hides the answer, date,
 * answer icon, expand toggle and faq_button, and shows add_im_faq instead; a row with an answer
 * shows the reverse. An answered row renders a four-line answer preview, and a hidden twin
 * TextView's measured line count decides whether an expand toggle appears. Edit and add clicks are
 * registered on every row.
 */
package com.evrivo.project.faq.adapter;

import android.view.View;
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

public class ImFaqListAdapter extends BaseQuickAdapter<FaqListEntity, BaseViewHolder> {

    public ImFaqListAdapter(List<FaqListEntity> list) {
        super(R.layout.item_im_faq_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FaqListEntity item) {
        LinearLayout llContent = helper.getView(R.id.ll_faq_content);
        TextView tvAsk = helper.getView(R.id.tv_faq_ask);
        TextView tvAnswer = helper.getView(R.id.tv_faq_answer);
        final TextView tvAnswerHide = helper.getView(R.id.tv_answer_hide);
        final TextView tvExpand = helper.getView(R.id.tv_expand);
        final TextView tvDate = helper.getView(R.id.tv_date);

        FaqQuestionEntity questionEntity = item.questionDto;
        List<FaqAnswerEntity> answerList = item.answerList;
        FaqAnswerEntity answerEntity = null;
        // Only the first answer is used; a null or empty list takes the unanswered branch.
        if(answerList != null && item.answerList.size() != 0){
            answerEntity = item.answerList.get(0);
        }

        // The first row gets 10dp top padding and every other row 20dp.
        if(helper.getAdapterPosition() == 0){
            llContent.setPadding(AndroidUtils.dip2px(mContext,15),AndroidUtils.dip2px(mContext,10),0,0);
        }else{
            llContent.setPadding(AndroidUtils.dip2px(mContext,15),AndroidUtils.dip2px(mContext,20),0,0);
        }
        // questionDto is read without a null check, so every entry must carry a question.
        tvAsk.setText("     "+questionEntity.questionContent);
        // Each view's visibility is set in both branches, so a recycled row does not keep the
        // previous item's state.
        if (answerEntity == null) {
            tvAnswer.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            helper.setVisible(R.id.img_faq_answer,false);
            helper.setVisible(R.id.add_im_faq,true);
            tvExpand.setVisibility(View.GONE);
            helper.setVisible(R.id.faq_button,false);
        } else {
            tvAnswer.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.img_faq_answer,true);
            helper.setVisible(R.id.add_im_faq,false);
            helper.setVisible(R.id.faq_button,true);
            tvAnswer.setText("      "+answerEntity.answerContent);
            tvAnswer.setMaxLines(4);

            tvAnswerHide.setText("      "+answerEntity.answerContent);

            // Runs after layout, when the uncapped hidden copy has wrapped; tvAnswer is capped at
            // four lines, so only the twin shows overflow. For example, six lines gives 6 > 4 and
            // the toggle appears.
            tvAnswerHide.post(new Runnable() {
                @Override
                public void run() {
                    if(tvAnswerHide.getLineCount() > 4){
                        tvAnswer.setMaxLines(4);
                        tvExpand.setVisibility(View.VISIBLE);
                        tvExpand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The expand state is written back to the entity; expanding allows
                                // up to 100 lines and collapsing restores 4.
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
        }
            // Registered outside the answer branch, so edit and add clicks reach the child-click
            // listener on every row, whichever of those views is visible.
            helper.addOnClickListener(R.id.ll_faq_edit);
            helper.addOnClickListener(R.id.add_im_faq);
    }
}
