/*
 * Shows a list of estate entries as chat card rows, one inflated item layout per entry with its
 * views cached in a holder. Each bind fills the name, district, section and a price or fallback
 * text, toggles the commission block, loads a thumbnail cover, rebuilds up to three tags and hides
 * the divider on the last row. The list is kept by reference, so the row count and bound data
 * follow whatever the caller's list holds. Tapping a row passes code 103 and that entry to the
 * callback, if one was given.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.template.bean.ImEstateInfo;

import java.util.List;

public class ImHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ImEstateInfo> list;
    private Context mContext;
    IBusinessBack mIBusinessBack;

    public ImHouseAdapter(Context context, List<ImEstateInfo> list, IBusinessBack iBusinessBack) {
        this.list = list;
        this.mContext = context;
        this.mIBusinessBack = iBusinessBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        BigViewHolder viewHolder;
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View view = inflater.inflate(R.layout.im_layout_house_item, viewGroup, false);
        viewHolder = new BigViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ImEstateInfo entity = list.get(i);
        BigViewHolder vh = (BigViewHolder) viewHolder;

        vh.house_name.setText(entity.getEstate_name());
        vh.district_name.setText(entity.getDistrict_name());
        vh.section_name.setText(entity.getSection_name());
        // A positive price such as 25000 shows as "25000元/m²". Zero or a negative value shows the
        // pending-price text instead.
        if (entity.getUnit_avg_price() > 0) {
            vh.house_xf_price.setText(entity.getUnit_avg_price() + "元/m²");
        } else {
            vh.house_xf_price.setText("售价待定");
        }

        // Rows are recycled, so both branches set visibility explicitly. A null or empty
        // commission hides the whole block, and any other value shows it with the text filled in.
        if (TextUtils.isEmpty(entity.getCommission())) {
            vh.ll_commission_info.setVisibility(View.GONE);
        } else {
            vh.ll_commission_info.setVisibility(View.VISIBLE);
            vh.tv_project_award_info.setText(entity.getCommission());
        }

        // A thumbnail/format query is appended to the cover URL, and the placeholder drawable
        // shows until the image arrives.
        Glide.with(mContext).load(entity.getCover_img()
                + "?imageMogr2/thumbnail/240x/format/webp")
                .apply(new RequestOptions().placeholder(R.drawable.im_placeholder)).into(vh.house_xf_cover);
        // The listener is replaced on every bind so that it captures the entry now at this
        // position, not the one a recycled holder last showed.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mIBusinessBack) {
                    mIBusinessBack.onClickItem(103, entity);
                }

            }
        });
        setHouseTag(vh.ll_tip_info, entity);

        // The divider is hidden only on the last row, and INVISIBLE keeps its space. With 5
        // entries, position 4 hides it and positions 0 to 3 show it.
        vh.im_house_down_line.setVisibility(i == (list.size() - 1) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Rebuilds the tag strip from the entry's tags, showing at most three and stopping at the
     * first empty one.
     */
    private void setHouseTag(LinearLayout ll_tip_info, ImEstateInfo info) {
        List<String> tags = info.getTags();
        if (tags == null || tags.size() == 0) {
            ll_tip_info.setVisibility(View.GONE);
            return;
        }

        ll_tip_info.setVisibility(View.VISIBLE);
        // The recycled layout may still hold the previous entry's tag views, so they are cleared
        // before new ones are added.
        ll_tip_info.removeAllViews();
        // 最多显示3个标签
        int tagSize = 3;
        // The count is capped at three: 5 tags give 3 and 2 tags give 2.
        if (tags.size() <= tagSize) {
            tagSize = tags.size();
        }
        for (int i = 0; i < tagSize; i++) {
            // Stops at the first empty tag, so ["a", "", "c"] shows only "a".
            if (TextUtils.isEmpty(tags.get(i))) {
                break;
            }
            TextView tv = (TextView) LayoutInflater.from(ll_tip_info.getContext()).inflate(R.layout.xf_list_item_tag_text, ll_tip_info, false);
            String data_text = tags.get(i);
            if (!TextUtils.isEmpty(data_text)) {
                tv.setText(data_text);
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.list_bottom_text_bg));
                tv.setBackgroundDrawable(ContextCompat.getDrawable(tv.getContext(), R.drawable.bg_house_list_tag_normal));
                ll_tip_info.addView(tv);
            }


        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return list != null ? list.size() : 0;
    }


    /**
     * Looks up each child view once per inflated row, so binding does no repeated findViewById
     * calls.
     */
    class BigViewHolder extends RecyclerView.ViewHolder {
        private ImageView house_xf_cover;//封面图
        private TextView house_xf_price; //价格
        private TextView house_name; //楼盘名称
        private TextView district_name; //所在地区
        private TextView section_name; //商圈
        private LinearLayout ll_tip_info; //推荐语
        private LinearLayout ll_commission_info; //佣金
        private TextView tv_project_award_info; //佣金
        private View im_house_down_line;//分割线

        public BigViewHolder(View view) {
            super(view);
            house_xf_cover = (ImageView) view.findViewById(R.id.house_xf_cover);
            house_xf_price = (TextView) view.findViewById(R.id.house_xf_price);
            house_name = (TextView) view.findViewById(R.id.house_name);
            district_name = (TextView) view.findViewById(R.id.district_name);
            section_name = (TextView) view.findViewById(R.id.section_name);
            ll_tip_info = (LinearLayout) view.findViewById(R.id.ll_tip_info);
            ll_commission_info = (LinearLayout) view.findViewById(R.id.ll_commission_info);
            tv_project_award_info = (TextView) view.findViewById(R.id.tv_project_award_info);
            im_house_down_line = view.findViewById(R.id.im_house_down_line);
        }
    }
}
