/*
 * Builds and shows the app's dialogs through the TipDialog and ConfirmDialog builders, the photo
 * chooser fragment and the pickerview TimePickerView builder. Fragment dialogs go on the host's
 * support fragment manager, mostly under a tag made by tag(); only the title-and-content tip looks
 * its tag up first to avoid a second copy. Call and copy dialogs end in AndroidUtils.call or
 * showCopyTextToast. The date pickers share FIRST_YEAR as their earliest bound and use DateUtils
 * to turn dates into calendars.
 */
package com.quavanor.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.Type;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.dialog.TipDialog;
import com.quavanor.mobile.widget.ChoosePhotoDialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * The app's common dialogs: tips, confirmations before a call, copy actions and date pickers.
 */
public class CommonDialogUtils {

    /** The first year the date pickers offer. */
    private static final int FIRST_YEAR = 2018;

    /**
     * Callbacks for showDefaultMessageDialog: confirm calls onClickPositiveBtn and cancel calls
     * onClickNegativeBtn, so both must be implemented.
     */
    public interface DialogListener {
        void onClickPositiveBtn();

        void onClickNegativeBtn();
    }

    /** Told the text entered in an edit dialog. */
    public interface OnEditListener {
        void onEdit(String text);
    }

    /**
     * Any other context, including a plain Activity or null, gives null, so the copy dialogs
     * return false instead of failing on a missing fragment manager.
     */
    private static FragmentActivity host(Context context) {
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    /**
     * Prefixes tags with the simple class name, e.g. tag("call") gives "CommonDialogUtils_call".
     */
    private static String tag(String name) {
        return CommonDialogUtils.class.getSimpleName() + "_" + name;
    }

    // ---- tips ----

    /** A tip whose content is the given layout, with one button. */
    public static void showTipDialog(FragmentActivity activity, int layoutRes, String submitText) {
        // With no parent and attachToRoot false the inflated root stays detached for the builder.
        // The tag carries the layout id but is not looked up first, so two calls show two dialogs.
        View view = activity.getLayoutInflater().inflate(layoutRes, null, false);
        new TipDialog.Builder(activity).setCustomerView(view).setSubmitText(submitText).create()
                .show(activity.getSupportFragmentManager(), tag("tip_" + layoutRes));
    }

    /** A tip with a title and a text, shown once per tag at a time. */
    public static void showTipDialog(FragmentActivity activity, String title, CharSequence content, String tag) {
        showTipDialog(activity, title, content, tag, null);
    }

    public static void showTipDialog(FragmentActivity activity, String title, CharSequence content, String tag,
                                     View.OnClickListener onSubmit) {
        // An existing fragment under this tag makes the call do nothing; the caller's tag is used
        // as given, not passed through tag().
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        new TipDialog.Builder(activity).setTitle(title).setContent(content).setSubmitText("我知道了")
                .setOnSubmitListener(onSubmit).create().show(activity.getSupportFragmentManager(), tag);
    }

    /** A tip around the given view, with a button text and an action. */
    public static void showTipDialog(FragmentActivity activity, View view, String submitText, String tag,
                                     View.OnClickListener onSubmit) {
        // A null activity returns quietly; this overload neither checks nor prefixes the tag.
        if (activity == null) {
            return;
        }
        new TipDialog.Builder(activity).setCustomerView(view).setSubmitText(submitText)
                .setOnSubmitListener(onSubmit).create().show(activity.getSupportFragmentManager(), tag);
    }

    /** A tip of HTML text, closed by "我知道了". */
    public static void showTitleContentKnownDialog(FragmentActivity activity, String title, String htmlContent) {
        // Html.fromHtml turns the markup into styled text; every such tip shares the tag
        // "CommonDialogUtils_known".
        new TipDialog.Builder(activity).setTitle(title).setContent(Html.fromHtml(htmlContent))
                .setGravity(Gravity.LEFT).setSubmitText("我知道了").create()
                .show(activity.getSupportFragmentManager(), tag("known"));
    }

    /**
     * The listener must be non-null: it is dereferenced when either button is clicked, not here.
     */
    public static void showDefaultMessageDialog(FragmentActivity activity, String message, DialogListener listener) {
        new ConfirmDialog.Builder(activity).setContent(message)
                .setOnConfirmListener(v -> listener.onClickPositiveBtn())
                .setOnCancelListener(v -> listener.onClickNegativeBtn())
                .create().show(activity.getSupportFragmentManager(), tag("message"));
    }

    /** Tells that the IM account went offline (logged in elsewhere). */
    public static void showIMOfflineDialog(FragmentActivity activity) {
        showIMOfflineDialog(activity, null);
    }

    /** The same notice; onSubmit runs when the user confirms it. */
    public static void showIMOfflineDialog(FragmentActivity activity, View.OnClickListener onSubmit) {
        // The fixed tag goes through the lookup above, so repeated offline events while the notice
        // is open show it once.
        showTipDialog(activity, "下线通知", "您的账号已在其他设备登录，消息将不再推送到本设备", tag("im_offline"), onSubmit);
    }

    /** A dialog with a text field; submitting hands the text (trimmed) to the listener. */
    public static void showEditPlanTargetTip(FragmentActivity activity, String title, String hint, String submitText,
                                             String cancelText, String defaultValue, boolean numberOnly,
                                             OnEditListener listener) {
        EditText editText = new EditText(activity);
        editText.setHint(hint);
        editText.setText(defaultValue);
        // numberOnly picks TYPE_CLASS_NUMBER, which brings up a digit keyboard.
        editText.setInputType(numberOnly ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        // The text is read when confirm is clicked, so it holds the latest edits; an empty field
        // gives "". Cancel has no listener and reports nothing.
        new ConfirmDialog.Builder(activity).setTitle(title).setCustomerView(editText)
                .setSubmitText(submitText).setCancelText(cancelText)
                .setOnConfirmListener(v -> listener.onEdit(editText.getText().toString().trim()))
                .create().show(activity.getSupportFragmentManager(), tag("edit"));
    }

    public static void showChoosePhotoDialog(FragmentActivity activity,
                                             ChoosePhotoDialogFragment.OnDialogItemClickListener listener) {
        ChoosePhotoDialogFragment dialog = new ChoosePhotoDialogFragment();
        dialog.setOnDialogItemClickListener(listener);
        dialog.show(activity.getSupportFragmentManager(), tag("photo"));
    }

    // ---- calls and copies ----

    /** Asks before calling the customer; with hideNumber the middle digits are not shown. */
    public static void showConfirmToCallDialog(FragmentActivity activity, String mobile, boolean hideNumber) {
        if (StringUtils.isNull(mobile)) {
            AndroidUtils.showMsg(activity, "暂无电话号码");
            return;
        }
        // hideNumber masks only the shown text through StringUtils.phoneHide; AndroidUtils.call
        // always gets the full number.
        new ConfirmDialog.Builder(activity).setTitle("拨打电话")
                .setContent(hideNumber ? StringUtils.phoneHide(mobile) : mobile)
                .setSubmitText("呼叫")
                .setOnConfirmListener(v -> AndroidUtils.call(activity, mobile))
                .create().show(activity.getSupportFragmentManager(), tag("call"));
    }

    /** Asks before calling the agent. */
    public static void showConfirmToCallDialog3(FragmentActivity activity, String mobile) {
        // Delegates with hideNumber false, so the number shows in full.
        showConfirmToCallDialog(activity, mobile, false);
    }

    /** Offers to call the number or copy it; true when the dialog shows (a long press is consumed). */
    public static boolean showCopyDialog(Activity activity, String mobile) {
        // Takes a plain Activity, but it must be a FragmentActivity or nothing shows.
        FragmentActivity host = host(activity);
        if (host == null || StringUtils.isNull(mobile)) {
            return false;
        }
        // The number is the title; cancel, labelled "复制", copies it through showCopyTextToast.
        new ConfirmDialog.Builder(host).setTitle(mobile).setContent("呼叫或复制该号码")
                .setSubmitText("呼叫").setCancelText("复制")
                .setOnConfirmListener(v -> AndroidUtils.call(host, mobile))
                .setOnCancelListener(v -> showCopyTextToast(host, mobile))
                .create().show(host.getSupportFragmentManager(), tag("copy"));
        // True is returned only after show(), so callers can return it from onLongClick.
        return true;
    }

    /** Offers one action (e.g. "复制客户号码") that copies the text; true when the dialog shows. */
    public static boolean showCopyTextDialog(Activity activity, String action, String text) {
        FragmentActivity host = host(activity);
        if (host == null || StringUtils.isNull(text)) {
            return false;
        }
        // Only the confirm button, labelled with action, gets a listener.
        new ConfirmDialog.Builder(host).setContent(text).setSubmitText(action)
                .setOnConfirmListener(v -> showCopyTextToast(host, text))
                .create().show(host.getSupportFragmentManager(), tag("copy_text"));
        return true;
    }

    /**
     * The boolean from showCopyTextDialog is dropped.
     */
    public static void showCopyTradeNoDialog(Activity activity, String tradeNo) {
        showCopyTextDialog(activity, "复制交易单号", tradeNo);
    }

    /** Copies the text and says so. */
    public static void showCopyTextToast(Activity activity, String text) {
        // Empty text returns before copying, so no "已复制" message appears.
        if (StringUtils.isNull(text)) {
            return;
        }
        ShareUtil.shareCopy(activity, text);
        AndroidUtils.showMsg(activity, "已复制");
    }

    // ---- date pickers ----

    /** A month picker from 2018 to this year, to be finished by the caller (build().show()). */
    public static TimePickerView.Builder initTimePickDialog(Context context, TimePickerView.OnTimeSelectListener listener) {
        // Left unbuilt so the caller can adjust it. The range ends at the year read at call time
        // and the picker opens at now.
        return new TimePickerView.Builder(context, listener)
                .setType(Type.YEAR_MONTH)
                .setTitleText("选择月份")
                .setRange(FIRST_YEAR, Calendar.getInstance().get(Calendar.YEAR))
                .setDate(Calendar.getInstance());
    }

    /** A day picker opened at the given date. */
    public static void showTimePickDialog(Context context, Date date, TimePickerView.OnTimeSelectListener listener) {
        // A null date opens at today; no range is set here.
        new TimePickerView.Builder(context, listener)
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleText("选择日期")
                .setDate(DateUtils.getDateToCalendar(date == null ? new Date() : date))
                .build().show();
    }

    public static void showTimePickDialog(Context context, Type type, TimePickerView.OnTimeSelectListener listener) {
        showTimePickDialog(context, type, false, listener);
    }

    /** A picker of the given kind opened today; onlyPast keeps the choice at today or before. */
    public static void showTimePickDialog(Context context, Type type, boolean onlyPast,
                                          TimePickerView.OnTimeSelectListener listener) {
        TimePickerView.Builder builder = new TimePickerView.Builder(context, listener)
                .setType(type)
                .setTitleText("选择时间")
                .setDate(Calendar.getInstance());
        if (onlyPast) {
            // The start keeps the current time of day but moves to January 1 of FIRST_YEAR; the
            // end is now, so nothing later can be chosen.
            Calendar start = Calendar.getInstance();
            start.set(FIRST_YEAR, Calendar.JANUARY, 1);
            builder.setRangDate(start, Calendar.getInstance());
        }
        builder.build().show();
    }

    /** A start day picker from today on. */
    public static void showStartTimePickDialog(Context context, Date date, String title,
                                               TimePickerView.OnTimeSelectListener listener) {
        // The range runs from now to ten years on; date only sets where the picker opens, null
        // meaning today.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 10);
        new TimePickerView.Builder(context, listener)
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleText(title)
                .setRangDate(Calendar.getInstance(), end)
                .setDate(DateUtils.getDateToCalendar(date == null ? new Date() : date))
                .build().show();
    }

    /** An end day picker from the start day on, opened at the chosen end when there is one. */
    public static void showEndTimePickDialog(Context context, Date start, Date chosenEnd,
                                             TimePickerView.OnTimeSelectListener listener) {
        Calendar from = DateUtils.getDateToCalendar(start == null ? new Date() : start);
        // Cloned so that adding ten years moves only the end bound; a start three months ahead
        // allows days up to ten years after that start.
        Calendar end = (Calendar) from.clone();
        end.add(Calendar.YEAR, 10);
        // Opens at chosenEnd when given, else at the start day.
        new TimePickerView.Builder(context, listener)
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleText("选择结束日期")
                .setRangDate(from, end)
                .setDate(chosenEnd == null ? from : DateUtils.getDateToCalendar(chosenEnd))
                .build().show();
    }
}
