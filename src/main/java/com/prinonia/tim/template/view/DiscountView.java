/*
 * Draws a discount message by attaching a container layout to parent and then adding one inflated
 * row per discount item. Each row shows the item's type and description. The payload is parsed as
 * CustomMessageData<DiscountInfo> through classOfName.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.template.CustomMessageData;
import com.prinonia.tim.template.bean.DiscountInfo;
import com.prinonia.tim.template.bean.DiscountItemInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DiscountView extends BaseView {
    public DiscountView(Context context, ICustomMessageViewGroup parent, String data, IBusinessBack businessBack) {
        super(context, parent, data,businessBack);
        LayoutInflater inflater = LayoutInflater.from(context);


        View view = inflater.inflate(R.layout.im_layout_limit_discount, null, false);
        parent.addMessageContentView(view);
        DiscountInfo discountInfo = (DiscountInfo) this.info.getAttr();
         // A null or empty discounts list adds no rows and leaves only the container. With two
         // items, two rows are appended in list order.
         if(discountInfo.getDiscounts()!=null&&discountInfo.getDiscounts().size()>0){
             for (DiscountItemInfo item : discountInfo.getDiscounts()){
                 View discountItemView = LayoutInflater.from(context).inflate(R.layout.item_limit_discount,null);

                 TextView tvDiscountType=discountItemView.findViewById(R.id.tvDiscountType);
                 // The item getters never return null, so absent fields show as blank text.
                 tvDiscountType.setText(item.getDiscount_type());

                 TextView tvDiscountDesc=discountItemView.findViewById(R.id.tvDiscountDesc);
                 tvDiscountDesc.setText(item.getDiscount_desc());

                 // Looked up on each pass, but it is always the same container inside view.
                 LinearLayout llDiscountList=view.findViewById(R.id.llDiscountList);
                 llDiscountList.addView(discountItemView);
             }
         }

    }

    @Override
    protected Type classOfName() {
        return new TypeToken<CustomMessageData<DiscountInfo>>(){}.getType();
    }
}
