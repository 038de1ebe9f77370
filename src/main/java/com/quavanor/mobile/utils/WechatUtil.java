/*
 * Checks for the WeChat client through its open SDK and launches it by URL scheme, showing a toast
 * when it is missing. Each call builds a fresh IWXAPI from the factory.
 */
package com.quavanor.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatUtil {

    /**
     * 判断app是否安装
     */
    public static boolean isWxAppInstalled(Context context) {
        return getWXAPI(context).isWXAppInstalled();
    }

    /**
     * 获取微信api
     */
    public static IWXAPI getWXAPI(Context context) {
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    public static void openWechat(Context context) {
        if (!isWxAppInstalled(context)) {
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")));
        // NEW_TASK lets a non-activity context, such as the application, start the client.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
