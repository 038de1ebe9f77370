/*
 * Draws the custom element of a chat message. The JSON payload is read once to learn its numeric
 * type, and the raw JSON is then passed to the matching view class. That view's constructor parses
 * the JSON again into its own typed payload and adds its layout to the parent. A failed parse, an
 * unknown type, or any exception thrown while a view is built all end in a fallback view with
 * fixed text.
 */
package com.prinonia.tim.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.prinonia.tim.modules.message.MessageInfo;
import com.prinonia.tim.template.view.CouponView;
import com.prinonia.tim.template.view.DiscountView;
import com.prinonia.tim.template.view.HouseView;
import com.prinonia.tim.template.view.ImAttachementView;
import com.prinonia.tim.template.view.ImgTextView;
import com.prinonia.tim.template.view.ImgView;
import com.prinonia.tim.template.view.ReportView;
import com.prinonia.tim.template.view.TicketView;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {
    private Context mContext;
    /**
     * Only HouseView receives this value; there, a value of 1 hides the button row.
     */
    private int appType = 0;
    /**
     * Passed unchanged to every view, so taps inside the drawn message can reach the host.
     */
    private IBusinessBack mIBusinessBack;
    public CustomMessageDraw(Context context, int appType, IBusinessBack businessBack){
        mContext = context;
        this.mIBusinessBack = businessBack;
        this.appType = appType;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        // Only the first element is read, and it must be a custom element, because this cast sits
        // outside both try blocks.
        TIMCustomElem customElem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
        CustomMessageData customMessageData = null;
        // Parsed here only to read the type. Any JSON error is swallowed, so customMessageData
        // stays null.
        try {
            Gson gson = new Gson();
            customMessageData = gson.fromJson(new String(customElem.getData()),
                    CustomMessageData.class);
        } catch (Exception e) {

        }



        // Null means the payload failed to parse or was empty; either way the fallback view is
        // shown instead of a blank message.
        if (customMessageData == null) {
            unDefinedView(parent);
            return;
        }

        // Each view is created only for its constructor's side effect of adding content to parent,
        // and the instance is not kept. A payload whose attr does not fit the chosen view throws
        // inside the constructor and lands in the catch below, for example a type 103 message with
        // no estate list.
        try {

            if (customMessageData.getType() == 100) {//抢券
                new TicketView(mContext, parent, new String(customElem.getData()), mIBusinessBack);

            } else if (customMessageData.getType() == 101) {//报备
                new ReportView(mContext, parent, new String(customElem.getData()), mIBusinessBack);
            } else if (customMessageData.getType() == 102) {//图文链接
                new ImgTextView(mContext, parent, new String(customElem.getData()), mIBusinessBack);

            } else if (customMessageData.getType() == 103) {//楼盘
                new HouseView(mContext, parent, new String(customElem.getData()), appType, mIBusinessBack);
            } else if (customMessageData.getType() == 104) {//营销工具
                new ImAttachementView(mContext, parent, new String(customElem.getData()), mIBusinessBack);
            } else if (customMessageData.getType() == 105) {//图片
                new ImgView(mContext, parent, new String(customElem.getData()), mIBusinessBack);
            }else if (customMessageData.getType() == 118){//限时折扣
                new DiscountView(mContext, parent, new String(customElem.getData()), mIBusinessBack);
            }else if (customMessageData.getType() == 119){//推广红包
                new CouponView(mContext, parent, new String(customElem.getData()), mIBusinessBack);
            }  else {
                unDefinedView(parent);
            }

        } catch (Exception e) {
            unDefinedView(parent);
        }

    }


    /**
     * Inflates the fallback layout, attaches it to parent and writes a fixed notice into its text
     * view.
     */
    private void unDefinedView(ICustomMessageViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.custom_message_undefined, null, false);
        parent.addMessageContentView(view);
        TextView textView = view.findViewById(R.id.tv_undefined);
        textView.setText("不支持的自定义消息");
    }
}
