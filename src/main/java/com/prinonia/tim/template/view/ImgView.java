/*
 * Builds the content of a single-image chat message. Before handing the image URL to the inherited
 * loader, it sizes the image view from the width and height given in the message attributes. It
 * then adds the content to the message container, and a tap forwards the parsed message to the
 * callback. classOfName gives the Gson type whose attribute class is ImImgnfo.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.template.CustomMessageData;
import com.prinonia.tim.template.bean.ImImgnfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ImgView extends BaseView {

    public ImgView(Context context, ICustomMessageViewGroup parent, String data, IBusinessBack businessBack) {
        super(context, parent, data, businessBack);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.im_layout_img, null, false);
        ImImgnfo infoObj = (ImImgnfo) info.getAttr();
        ImageView img_url = (ImageView) contentView.findViewById(R.id.img_url);
        // Sizing is applied before the image is set, using the view's existing params as the base.
        img_url.setLayoutParams(getImageParams(img_url.getLayoutParams(), infoObj));
        setImgShow(img_url, infoObj.getImg_url());
        parent.addMessageContentView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != businessBack) {
                    businessBack.onClickView(info);
                }
            }
        });
    }

    /**
     * Scales the image so that its longer side is 360 px and keeps the aspect ratio with integer
     * division. It mutates and returns the same params object.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams layoutParams, ImImgnfo imgnfo) {
        // If either dimension is missing (0), only the height is forced to 160 and the width keeps
        // its layout value.
        if (imgnfo.getHeight() == 0 || imgnfo.getWidth() == 0) {
            layoutParams.height = 160;
        } else {
            // Wider images, e.g. 800x600, become 360x270, and 1000x333 becomes 360x119 because the
            // division truncates.
            if (imgnfo.getWidth() > imgnfo.getHeight()) {
                layoutParams.width = 360;
                layoutParams.height = 360 * imgnfo.getHeight() / imgnfo.getWidth();
            } else {
                //高度固定
                layoutParams.width = 360 * imgnfo.getWidth() / imgnfo.getHeight();
                layoutParams.height = 360;
            }
        }
        return layoutParams;
    }

    /**
     * Returns the generic type CustomMessageData<ImImgnfo>, matching the cast of the message
     * attributes.
     */
    @Override
    protected Type classOfName() {
        return new TypeToken<CustomMessageData<ImImgnfo>>() {
        }.getType();
    }


}
