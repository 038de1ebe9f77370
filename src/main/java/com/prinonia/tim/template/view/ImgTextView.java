/*
 * Builds the content of an image-and-text chat message. It inflates its layout and fills the
 * picture, title and body through helpers inherited from BaseView. It also shows a play icon
 * unless the item's link has the host open_h5. The content is then added to the message container,
 * and a tap forwards the parsed message to the callback. classOfName supplies the Gson type
 * carrying ImImgTextInfo, which matches the cast applied to the message attributes.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.template.CustomMessageData;
import com.prinonia.tim.template.bean.ImImgTextInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ImgTextView extends BaseView {

    public ImgTextView(Context context, ICustomMessageViewGroup parent, String data,
                       IBusinessBack businessBack) {
        super(context, parent, data, businessBack);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's XML layout params are not applied here.
        View contentView = inflater.inflate(R.layout.im_layout_img_text, null, false);
        ImImgTextInfo infoObj = (ImImgTextInfo) info.getAttr();
        ImageView img_url = (ImageView) contentView.findViewById(R.id.img_url);

        setImgShow(img_url, infoObj.getImg_url());
        setTextHtml((TextView) contentView.findViewById(R.id.tv_title), infoObj.getTitle());
        setTextHtml((TextView) contentView.findViewById(R.id.tv_content), infoObj.getContent());

        // For a link whose host is "open_h5" the play icon is hidden. Any other host, including
        // none, shows it. With no link at all, the icon keeps its layout default.
        if (infoObj != null && !TextUtils.isEmpty(infoObj.getUrl())) {
            Uri uri = Uri.parse(infoObj.getUrl());
            String host = uri.getHost();
            //当前跳转为open_h5类型，则不显示播放按钮
            contentView.findViewById(R.id.img_play).setVisibility("open_h5".equals(host) ? View.GONE : View.VISIBLE);
        }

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
     * Returns the generic type CustomMessageData<ImImgTextInfo>. The anonymous TypeToken subclass
     * keeps the type argument at runtime.
     */
    @Override
    protected Type classOfName() {
        return new TypeToken<CustomMessageData<ImImgTextInfo>>() {
        }.getType();
    }


}
