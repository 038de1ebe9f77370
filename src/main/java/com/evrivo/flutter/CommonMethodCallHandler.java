/*
 * Answers named method calls arriving from Flutter over a RouteMethodChannel, using one if-else
 * chain on call.method. The header and email branches reply at once through result. The date
 * branch replies later, from the picker's selection listener. The share and project-detail
 * branches open a dialog or navigate and never call result. A method name matching no branch gets
 * no reply. Most arguments are read behind instanceof checks, so a missing or wrongly typed value
 * turns into null, an empty string or a default rather than a cast error.
 */
package com.evrivo.flutter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.Type;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.CommonDialogUtils;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.FlutterShareH5Dialog;
import com.elroro.hydrofoil.Hydrofoil;
import com.elroro.hydrofoil.RouteMethodChannel;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class CommonMethodCallHandler implements RouteMethodChannel.MethodCallHandler {

    @Override
    public void onMethodCall(RouteMethodChannel.MethodCall call, final RouteMethodChannel.Result result) {
        if ("get_common_header".equals(call.method)) {
            Map<String, Object> map = new HashMap<>();
            // Both values are read from the CommonConstant singleton at call time, so the reply
            // reflects whatever settings are current when Flutter asks.
            map.put("baseUrl", CommonConstant.getInstance().getUrl());
            map.put("header", CommonConstant.getInstance().getHeader());
            result.success(map);

        } else if ("get_user_email".equals(call.method)) {
            result.success(UserSpManager.getInstance(BaseApplication.getApplication().getApplicationContext()).getSpfEMail());
        } else if ("select_date".equals(call.method)) {
            Activity activity = com.elroro.hydrofoil.Hydrofoil.getInstance().getCurrentActivity();
            // The picker needs a live activity to host its dialog; when there is none, the call
            // gets no reply at all.
            if (activity != null) {
                String dateFormat;
                // Dates arrive as epoch milliseconds. A missing or non-Long start or end becomes a
                // null Calendar, which is passed as is to setRangDate. A null selected date falls
                // back to now further down.
                Long selectDate = call.argument("select_date") instanceof Long ? (Long) call.argument("select_date") : null;
                Calendar startCalendar = call.argument("start_date") instanceof Long ? DateUtils.getCalendarFromLong((Long) call.argument("start_date")) : null;
                Calendar endCalendar = call.argument("end_date") instanceof Long ? DateUtils.getCalendarFromLong((Long) call.argument("end_date")) : null;
                // A non-String or absent format falls back to "yyyy.MM.dd"; a null result from
                // stringFilter falls back to "yyyymmdd".
                if (call.argument("date_format") instanceof String) {
                    dateFormat = StringUtils.stringFilter((String) call.argument("date_format"));
                } else {
                    dateFormat = "yyyy.MM.dd";
                }
                if (dateFormat == null) {
                    dateFormat = "yyyymmdd";
                }
                Type type;
                // Matching is case-insensitive. For example, "yyyyMMddHHmm" lowercases to
                // "yyyymmddhhmm" and selects year, month, day, hour and minute. The default
                // "yyyy.MM.dd" becomes "yyyy.mm.dd", matches no case and gives Type.ALL.
                switch (dateFormat.toLowerCase()) {
                    case "yyyymmddhhmm"://年月日 时分
                        type = Type.YEAR_MONTH_DAY_HOUR_MIN;
                        break;
                    case "mmddhhmm"://月日 时分
                        type = Type.MONTH_DAY_HOUR_MIN;
                        break;
                    case "yyyymmddhh"://年月日 时
                        type = Type.YEAR_MONTH_DAY_HOUR;
                        break;
                    case "yyyymmdd"://年月日
                        type = Type.YEAR_MONTH_DAY;
                        break;
                    case "yyyymm"://年月
                        type = Type.YEAR_MONTH;
                        break;
                    case "hhmm"://时分
                        type = Type.HOURS_MINS;
                        break;
                    default:
                        type = Type.ALL;
                }
                if (selectDate == null) {
                    selectDate = System.currentTimeMillis();
                }
                CommonDialogUtils.initTimePickDialog(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The reply is sent from this listener, not when show() returns, and uses
                        // epoch milliseconds, the same unit as the incoming date arguments.
                        result.success(date.getTime());
                    }
                }).setType(type)
                        .setTitleText("选择时间")
                        .setRangDate(startCalendar, endCalendar)
                        .setDate(DateUtils.getCalendarFromLong(selectDate))
                        .build().show();

            }
        } else if ("redEnvelopShare".equals(call.method)) {
            Activity activity = com.elroro.hydrofoil.Hydrofoil.getInstance().getCurrentActivity();
            String imageUrl, shareUrl, mainTitle, subTitle;
            // Missing or non-String share fields become empty strings, so the builder always
            // receives non-null text.
            shareUrl = call.argument("shareUrl") instanceof String ? (String) call.argument("shareUrl") : "";
            imageUrl = call.argument("imageUrl") instanceof String ? (String) call.argument("imageUrl") : "";
            mainTitle = call.argument("mainTitle") instanceof String ? (String) call.argument("mainTitle") : "";
            subTitle = call.argument("subTitle") instanceof String ? (String) call.argument("subTitle") : "";

            // The dialog titles here are fixed and copying is hidden. Unlike
            // shareWechatMethodName, there is no empty-URL check before the dialog opens.
            new FlutterShareH5Dialog.Builder(activity)
                    .setImageUrl(imageUrl)
                    .setShareUrl(shareUrl)
                    .setShareTitle(mainTitle)
                    .setShareContent(subTitle)
                    .setTitle("转发红包")
                    .setSubTitle("通过以下方式将红包转发出去")
                    .showCopy(false)
                    .create()
                    .show();
        } else if ("projectDetail".equals(call.method)) {
            // The id is forwarded as an int extra to the project detail route; no reply is sent
            // back to Flutter.
            int projectId = (Integer) call.argument("projectId");
            ARouter.getInstance().build("/project/page/project_detail")
                    .withInt("projectId", projectId)
                    .navigation();
        } else if ("shareWechatMethodName".equals(call.method)) {
            Activity activity = com.elroro.hydrofoil.Hydrofoil.getInstance().getCurrentActivity();
            // Arguments are read the same way as in redEnvelopShare, plus shareTitle and
            // shareDetail, which supply the dialog's title and subtitle instead of fixed text.
            String imageUrl, shareUrl, mainTitle, subTitle, shareTitle, shareDetail;
            shareUrl = call.argument("shareUrl") instanceof String ? (String) call.argument("shareUrl") : "";
            imageUrl = call.argument("imageUrl") instanceof String ? (String) call.argument("imageUrl") : "";
            mainTitle = call.argument("mainTitle") instanceof String ? (String) call.argument("mainTitle") : "";
            subTitle = call.argument("subTitle") instanceof String ? (String) call.argument("subTitle") : "";
            shareTitle = call.argument("shareTitle") instanceof String ? (String) call.argument("shareTitle") : "";
            shareDetail = call.argument("shareDetail") instanceof String ? (String) call.argument("shareDetail") : "";

            // An empty or missing shareUrl shows a message and returns before any dialog is built,
            // again without a reply.
            if (TextUtils.isEmpty(shareUrl)) {
                AndroidUtils.showMsg(activity, "分享内容为空");
                return;
            }

            new FlutterShareH5Dialog.Builder(activity)
                    .setImageUrl(imageUrl)
                    .setShareUrl(shareUrl)
                    .setShareTitle(mainTitle)
                    .setShareContent(subTitle)
                    .setTitle(shareTitle)
                    .setSubTitle(shareDetail)
                    .showCopy(false)
                    .create()
                    .show();
        }
    }
}
