/*
 * Renders FAQ theme tags as selectable chips in one of two styles fixed by isAddFaq at
 * construction: 14sp text with a 10dp bottom margin and white selected text, or 12sp text with
 * blue selected text. One position at a time is highlighted, and it is set through setSelectIndex.
 */
package com.evrivo.project.faq.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.project.R;
import com.evrivo.project.entity.FaqThemeEntity;
import com.quavanor.mobile.utils.AndroidUtils;

import java.util.List;

public class FaqThemeListAdapter extends BaseQuickAdapter<FaqThemeEntity, BaseViewHolder> {


    /**
     * Null until setSelectIndex is first called, so no chip is highlighted at first.
     */
    private Integer mSelectIndex = null;
    private boolean isAddFaq;

    public FaqThemeListAdapter(List<FaqThemeEntity> list,boolean isAddFaq) {
        super(R.layout.item_faq_theme, list);
        this.isAddFaq = isAddFaq;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FaqThemeEntity entity) {
        TextView tvTheme = helper.getView(R.id.tv_theme);
        tvTheme.setText(entity.tagName);
        tvTheme.setTextSize(isAddFaq?14:12);
        // The cast requires the tag view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTheme.getLayoutParams();

        if(isAddFaq) {
            layoutParams.setMargins(0, 0, 0, AndroidUtils.dip2px(mContext, 10));
            tvTheme.setLayoutParams(layoutParams);
        }

        // The null check must come first, because comparing with the int position unboxes
        // mSelectIndex.
        if (mSelectIndex != null && mSelectIndex == helper.getAdapterPosition()) {
            tvTheme.setTextColor(isAddFaq?Color.WHITE:0xFF1890FF);
            tvTheme.setBackgroundResource(isAddFaq?R.drawable.bg_add_faq_theme_select:R.drawable.bg_faq_theme_select);
        } else {
            tvTheme.setTextColor(0xFF212121);
            tvTheme.setBackgroundResource(isAddFaq?R.drawable.bg_add_faq_theme:R.drawable.bg_faq_theme);
        }

    }

    /**
     * Rebinds every row, so the old highlight clears and the new one appears.
     */
    public void setSelectIndex(int selectIndex) {
        this.mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public Integer getSelectIndex() {
        return mSelectIndex;
    }

}
