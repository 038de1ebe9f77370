/*
 * Draws a coupon message. The payload is typed as ImTicketInfo and the coupon layout is attached
 * to parent. A title is chosen from the coupon type, and the value, type and footer texts are
 * filled through setTextHtml, which hides any that are empty.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.template.CustomMessageData;
import com.prinonia.tim.template.bean.ImTicketInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CouponView extends BaseView {
    public CouponView(Context context, ICustomMessageViewGroup parent, String data, IBusinessBack businessBack){
        super(context, parent, data, businessBack);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.im_layout_coupon, null, false);
        parent.addMessageContentView(view);

        ImTicketInfo coupon = (ImTicketInfo) info.getAttr();
        // Only these two exact coupon type strings replace the title; any other type keeps
        // whatever title the layout defines.
        if("带看券".equals(coupon.getCoupon_type())){
            TextView title = view.findViewById(R.id.tvTitle);
            title.setText("给客户发送带看券");
        } else if("推广红包".equals(coupon.getCoupon_type())){
            TextView title = view.findViewById(R.id.tvTitle);
            title.setText("给客户发送推广红包");
        }
        setTextHtml(view.findViewById(R.id.tvCouponValue),coupon.getCoupon_discount());
        setTextHtml(view.findViewById(R.id.tvCouponType),coupon.getCoupon_type());
        setTextHtml(view.findViewById(R.id.tvCouponDesc),coupon.getFoot());
    }


    @Override
    protected Type classOfName() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // attr as ImTicketInfo and the cast in the constructor succeeds.
        return new TypeToken<CustomMessageData<ImTicketInfo>>(){}.getType();
    }
}
