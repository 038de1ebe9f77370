/*
 * Shows a share sheet anchored to the bottom of the screen for a web page, set up through the
 * nested Builder, with buttons to copy the link, send it to a WeChat chat or post it to WeChat
 * Moments. Builder.create hands the Builder to the dialog, and onCreate registers the WeChat API,
 * sizes the window and builds the view from the Builder's values. Every button goes through
 * shareByType. The copy action copies the share URL. The two WeChat actions first load the cover
 * image with Glide, then build a webpage message with a thumbnail and send it through mWXApi. Each
 * path that reaches an action ends by dismissing the dialog.
 */
package com.quavanor.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavanor.mobile.R;
import com.quavanor.mobile.dialog.share.ShareEnum;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.FddImageUtils;
import com.quavanor.mobile.utils.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享至h5页面路由的Dialog
 */
public class FlutterShareH5Dialog extends Dialog {
    /**
     * Set only by Builder.create. A dialog built with the public constructor keeps it null, so
     * initView skips all configuration and the share methods that read it without a check cannot
     * work.
     */
    private Builder mBuilder;
    /**
     * Stays null until onCreate runs, and isWxInstall treats null as "not installed".
     */
    IWXAPI mWXApi = null;

    public FlutterShareH5Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created and registered on every onCreate, which always happens before any
        // button can be tapped, so sendReq always has a registered instance.
        mWXApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        mWXApi.registerApp("YOUR_WX_APP_ID");
        // Clearing the decor padding and setting the width to the screen width lets the sheet span
        // the full width at the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        layoutParams.width = AndroidUtils.getScreenWidth();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_h5, null);
        TextView tvShareTitle = view.findViewById(R.id.tvShareTitle);
        TextView tvShareTitleSec = view.findViewById(R.id.tvShareTitleSec);
        TextView tvCopy = view.findViewById(R.id.tvCopy);
        TextView tvWeixinCircle = view.findViewById(R.id.tvWeixinCircle);
        TextView tvWeixin = view.findViewById(R.id.tvWeixin);
        // Without a builder, the titles and the three buttons keep the text and visibility given
        // by the layout.
        if (mBuilder != null) {
            tvShareTitle.setText(mBuilder.getTitle());
            tvShareTitleSec.setVisibility(TextUtils.isEmpty(mBuilder.getTitle()) ? View.GONE : View.VISIBLE);
            tvShareTitleSec.setText(mBuilder.getSubTitle());
            tvCopy.setVisibility(mBuilder.isShowCopy() ? View.VISIBLE : View.GONE);
            tvWeixinCircle.setVisibility(mBuilder.isShowWxCircle() ? View.VISIBLE : View.GONE);
            tvWeixin.setVisibility(mBuilder.isShowWx() ? View.VISIBLE : View.GONE);
        }
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareByType(ShareEnum.WEIXIN);
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareByType(ShareEnum.COPY);
            }
        });
        tvWeixinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享至朋友圈
                shareByType(ShareEnum.WEIXINCIRCLE);
            }
        });

        setContentView(view);
    }

    /**
     * Copy dismisses at once. The WeChat scenes dismiss later, either when the app is missing or
     * after the thumbnail load finishes and the request has been sent.
     */
    private void shareByType(ShareEnum shareType) {
        if (shareType == ShareEnum.COPY) {
            shareByCopy();
            dismiss();
        } else if (shareType == ShareEnum.WEIXINCIRCLE) {
            // WXSceneTimeline posts to Moments and WXSceneSession sends to a single chat. The
            // chosen scene is carried unchanged into req.scene.
            shareToWeixinMoment(SendMessageToWX.Req.WXSceneTimeline);
        } else if (shareType == ShareEnum.WEIXIN) {
            shareToWeixinMoment(SendMessageToWX.Req.WXSceneSession);
        }
    }

    /**
     * 复制内容
     */
    private void shareByCopy() {
        if (mBuilder == null) {
            return;
        }
        // A null or empty URL shows a short toast and copies nothing. The caller still dismisses
        // the dialog.
        if (!TextUtils.isEmpty(mBuilder.getShareUrl())) {
            ShareUtil.shareCopy(mBuilder.getActivity(), mBuilder.getShareUrl());
            Toast.makeText(getContext(), "已复制到剪切板", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), "分享内容为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite its name, this serves both WeChat scenes, because wxType decides where the message
     * goes.
     */
    private void shareToWeixinMoment(int wxType) {
        // When WeChat is missing, the dialog shows a toast and closes without starting the image
        // load.
        if (!isWxInstall()) {
            Toast.makeText(getContext(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        // Glide asks for a 120x160 bitmap. Both outcomes lead to a send: on success the loaded
        // bitmap is passed on, and on failure null is passed so the app icon is used as the
        // thumbnail.
        Glide.with(getContext()).asBitmap().load(mBuilder.imageUrl).into(new SimpleTarget<Bitmap>(120, 160) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareByWxCircleOrWx(resource, wxType, R.mipmap.icon_app);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                shareByWxCircleOrWx(null, wxType, R.mipmap.icon_app);
            }
        });
    }

    private boolean isWxInstall(){
        if (mWXApi == null){
            return false;
        }
        return mWXApi.isWXAppInstalled();
    }

    /**
     * Picks the thumbnail in three ways. A loaded bitmap is scaled to 120x160. If scaling throws,
     * the app icon is used instead. If resource is null, bitmapId is decoded. The chosen image is
     * compressed at quality 100 into thumbData. The webpage URL, title and description come
     * straight from the builder.
     */
    private void shareByWxCircleOrWx(Bitmap resource, int wxType, int bitmapId) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mBuilder.getShareUrl();

        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        wxMediaMessage.title = mBuilder.getShareTitle();
        wxMediaMessage.description = mBuilder.getShareContent();
        if (resource != null) {
            Bitmap res = null;
            try {
                res = Bitmap.createScaledBitmap(resource, 120, 160, true);
            } catch (Exception e) {
                res = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_app);
            }
            byte[] thumBmp = FddImageUtils.compressImageByQualityToByte(res, 100);
            wxMediaMessage.thumbData = thumBmp;
        } else {
            Bitmap res = BitmapFactory.decodeResource(getContext().getResources(), bitmapId);
            byte[] thumBmp = FddImageUtils.compressImageByQualityToByte(res, 100);
            wxMediaMessage.thumbData = thumBmp;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current millisecond count, so requests
        // sent at different moments get different tags.
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        req.scene = wxType;
        mWXApi.sendReq(req);
        // Dismisses only after sendReq, which runs inside the Glide callback, so the sheet stays
        // visible while the image loads.
        dismiss();
    }

    /**
     * A null type gives only the digits of the timestamp. Otherwise the type is placed in front of
     * them.
     */
    private String buildTransaction(final String type) {
        return type == null ? "" + System.currentTimeMillis() : (type + System.currentTimeMillis());
    }

    /**
     * Holds the text, URL and image values plus three visibility flags that the dialog reads when
     * it builds its view. The dialog reads them only in onCreate, on its first show.
     */
    public static class Builder {
        private Activity activity;
        private String title;
        private String subTitle;
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        private String imageUrl;

        /**
         * All three share buttons are shown unless they are turned off explicitly.
         */
        private boolean showCopy = true;
        private boolean showWxCircle = true;
        private boolean showWx = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        public Builder showCopy(boolean showCopy) {
            this.showCopy = showCopy;
            return this;
        }

        public boolean isShowCopy() {
            return showCopy;
        }

        public Builder showWxCircle(boolean showWxCircle) {
            this.showWxCircle = showWxCircle;
            return this;
        }

        public boolean isShowWxCircle() {
            return showWxCircle;
        }

        public Builder showWx(boolean showWx) {
            this.showWx = showWx;
            return this;
        }

        public boolean isShowWx() {
            return showWx;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public Builder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public Builder setShareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        public String getShareContent() {
            return shareContent;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The dialog uses the builder's activity as its context and keeps this builder by
         * reference. Setter calls made after create but before the first show still reach the
         * view.
         */
        public FlutterShareH5Dialog create() {
            FlutterShareH5Dialog dialog = new FlutterShareH5Dialog(getActivity(), R.style.flutterBottomShareDialog);
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
