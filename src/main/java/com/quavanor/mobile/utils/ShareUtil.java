/*
 * Hands text to other apps: shareSms opens the system SMS editor with a prefilled body and shows a
 * message when no app can take it, and shareCopy puts the text on the clipboard.
 */
package com.quavanor.mobile.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Shares text by SMS or through the clipboard.
 */
public class ShareUtil {

    /** Opens the SMS editor with the text, to the number when one is given. */
    public static void shareSms(Context context, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (TextUtils.isEmpty(phone) ? "" : phone)));
        intent.putExtra("sms_body", content);
        // The new-task flag lets a context that is not an activity, such as the application, start
        // the editor.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            AndroidUtils.showMsg(context, "未找到短信应用");
        }
    }

    public static void shareCopy(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null content is copied as an empty string, under the clip label share.
        cm.setPrimaryClip(ClipData.newPlainText("share", content == null ? "" : content));
    }
}
