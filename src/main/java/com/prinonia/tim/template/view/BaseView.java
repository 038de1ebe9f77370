/*
 * Base for the custom-message views. The constructor stores the context, JSON text and callback,
 * then parses the JSON into info using the type that classOfName returns; subclasses override
 * classOfName to give attr its concrete class. Subclass constructors run after this parse and read
 * info.getAttr(), so a failed parse leaves info null and makes them throw.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.template.CustomMessageData;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class BaseView {
    protected Context mContext;
    protected CustomMessageData info;
    protected ICustomMessageViewGroup parent;
    protected String data;
    protected IBusinessBack mIBusinessBack;

    public BaseView(Context context, ICustomMessageViewGroup parent, String data, IBusinessBack businessBack){
        mContext = context;
        this.data = data;
        mIBusinessBack = businessBack;
        // Runs inside the super constructor, so an override of classOfName must not rely on
        // subclass fields, which are not yet assigned.
        jsonToObjByType();
    }

    protected void jsonToObjByType() {
        try {
            info = new Gson().fromJson(data, classOfName());
        } catch (Exception e) {

        }
    }

    /**
     * Text counts as missing when isNull says so, for example null, "" or "NULL". The view is then
     * set to GONE so it takes no space.
     */
    protected void setTextHtml(TextView textView, String html) {
        if (isNull(html)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    protected void setImgShow(ImageView imageView, String url){

        //  以IM 多半都比较大，需要走一下压缩规则
        if( url != null ) {
            // A URL containing -fdd2000 has that part swapped for -fdd300. One without any '?',
            // such as a.jpg, becomes a.jpg?imageMogr2/thumbnail/240x/format/webp. One that already
            // has a query is loaded unchanged.
            if( url.indexOf("-fdd2000") != -1 ){
                url = url.replace("-fdd2000","-fdd300");
            }else {
                if( url.indexOf("?") < 0  ){
                    url = url + "?imageMogr2/thumbnail/240x/format/webp";
                }
            }
        }
        Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(R.drawable.im_placeholder)).into(imageView);
    }
    protected Type classOfName() {
        return CustomMessageData.class;
    }

    protected boolean hasText(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * Also matches the literal word null in any letter case.
     */
    protected boolean isNull(String text) {
        if (!hasText(text))
            return true;
        if (text.equalsIgnoreCase("null"))
            return true;
        return false;
    }
}
