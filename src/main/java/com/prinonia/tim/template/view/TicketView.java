/*
 * Builds the content of a coupon/ticket chat message. It adds the card to the container and then
 * fills the title, discount, coupon type and footer. The button text is overridden when the
 * message supplies one. Unlike the other message views, only the submit button is clickable, and
 * it forwards the parsed message to the callback. classOfName names ImTicketInfo as the attribute
 * type.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.text.TextUtils;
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

public class TicketView extends BaseView {

    public TicketView(Context context, ICustomMessageViewGroup parent, String data, IBusinessBack businessBack) {
        super(context, parent, data, businessBack);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.im_layout_ticket, null, false);
        parent.addMessageContentView(contentView);
        ImTicketInfo infoObj = (ImTicketInfo) info.getAttr();
        ((TextView) contentView.findViewById(R.id.ticket_houseName)).setText(infoObj.getTitle());
        // The title above is set as plain text, while these fields go through the inherited
        // HTML-aware setter.
        setTextHtml((TextView) contentView.findViewById(R.id.bonus_house_price), infoObj.getCoupon_discount());
        setTextHtml((TextView) contentView.findViewById(R.id.ticket_couponName), infoObj.getCoupon_type());
        setTextHtml((TextView) contentView.findViewById(R.id.ticket_house_detail), infoObj.getFoot());
        // The button keeps its layout text unless a button object with non-empty text is present.
        if (infoObj.getBtn() != null && !TextUtils.isEmpty(infoObj.getBtn().getBtn_text())) {
            ((TextView) contentView.findViewById(R.id.ticket_submit)).setText(infoObj.getBtn().getBtn_text());
        }
        contentView.findViewById(R.id.ticket_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != businessBack) {
                    businessBack.onClickView(info);
                }
            }
        });
    }


    /**
     * Returns the generic type CustomMessageData<ImTicketInfo>, matching the cast of the message
     * attributes.
     */
    @Override
    protected Type classOfName() {
        return new TypeToken<CustomMessageData<ImTicketInfo>>() {
        }.getType();
    }


}
