/*
 * Sets up a chat input panel. It sets the send button image, turns off audio input and shows the
 * camera and picture entries, then loads a business menu fragment into the panel's business group.
 * Both methods pass along the shared mIBusinessBack callback, so it must be assigned before either
 * is called.
 */
package com.evrivo.main.ui.tim.helper;

import android.content.Context;
import android.os.Bundle;

import com.evrivo.main.R;
import com.evrivo.main.ui.tim.widget.InputGroupLayout;
import com.prinonia.tim.base.business.BusinessFragment;
import com.prinonia.tim.base.business.BusinessInfo;
import com.prinonia.tim.base.business.IBusinessBack;

import java.io.Serializable;
import java.util.List;

public class XfChatLayoutGroupHelper {

    public IBusinessBack mIBusinessBack;

    public void initInputLayout(Context context, InputGroupLayout inputLayout) {
        inputLayout.setSendButton(R.drawable.im_message_send_border);
        inputLayout.disableAudioInput(true);
        inputLayout.showCamera();
        inputLayout.showPicture();
        //设置业务事件回调
        inputLayout.setIBusinessBack(mIBusinessBack);
    }

    public void initMessageLayout(InputGroupLayout inputLayout, List<BusinessInfo> menuItems, String title) {
        BusinessFragment businessFragment = new BusinessFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list passed in is itself Serializable, as
        // an ArrayList is.
        args.putSerializable("menuItems", (Serializable) menuItems);
        businessFragment.setArguments(args);
        args.putString("business_title", title);
        businessFragment.mIBusinessBack = mIBusinessBack;
        //扩展层中加载业务层
        inputLayout.replaceBusinessGroup(businessFragment.setChatLayout(null));
    }
}
