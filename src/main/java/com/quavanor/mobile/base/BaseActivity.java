/*
 * Base class for the app's screens. In onCreate it runs injection, reads extras, sets and binds
 * the layout, optionally registers with EventBus, starts tracking fragments and registers an
 * app-exit receiver. In onPostCreate it binds the container, styles the status bar and runs the
 * view-value and event hooks, and subclasses customise each step by overriding these hooks. It
 * also provides thread-hopping helpers for toasts, snackbars, the progress dialog and the
 * keyboard, switching between fragments in one container, and image picking and preview. Picking
 * and preview results come back through onActivityResult, which also forwards each result to the
 * tracked fragments. The EventBus registration, the receiver and the keyboard layout listener are
 * released in onDestroy.
 */
package com.quavanor.mobile.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavanor.media.FddMedia;
import com.quavanor.media.model.ImageMedia;
import butterknife.ButterKnife;
import picker.utils.PicturePickerUtils;
import com.quavanor.mobile.R;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.iface.AppContainer;
import com.quavanor.mobile.iface.IResultFragment;
import com.quavanor.mobile.iface.InitInterface;
import com.quavanor.mobile.iface.InitWidgetInterface;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.InputTools;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.widget.MaterialProgressDialog;
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewActivity;
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewDeleteActivity;
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper;
import com.quavanor.mobile.widget.loading.LoadingHelper;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity implements InitInterface, InitWidgetInterface, View.OnClickListener {
    private static final String TAG = "BaseActivity";

    /**
     * Request code for image results. Both startCamera and startMultiChoiceImage use it, and
     * onActivityResult turns its data into ImageMedia paths for onCompleteMediaPick.
     */
    public static final int REQ_IMG = 0x1001;
    public static final int REQ_CROP = 0x1002;
    /**
     * Request code passed by previewMediaDelete. Its result carries the remaining medias in the
     * selected_medias extra.
     */
    public static final int REQ_PREVIEW_DELETE = 0x1003;
    /**
     * Static, so all instances share one handler. The no-argument Handler constructor binds it to
     * the looper of the thread that first loads this class, and postSafety runs work there.
     */
    protected static Handler mLocalHandler = new Handler();
    /**
     * Root view from AppContainer, set in initViews during onPostCreate. showSnack does nothing
     * while it is null.
     */
    protected ViewGroup container;
    /**
     * Never assigned in this class, so showPop, dismissPop, showError and showFailView do nothing
     * until a subclass sets it.
     */
    protected LoadingHelper mLoadingHelper;
    /**
     * The fragment currently shown. toFragment needs it set first through setCurrFragment, then
     * replaces it with each target.
     */
    protected Fragment mCurrFragment;
    /**
     * Kept so later toShowProgressMsg calls can update an open dialog instead of stacking a new
     * one, and so closeProgressDialog can close it.
     */
    public Dialog progressDialog ;
    /**
     * Filled and emptied by the lifecycle callbacks registered in onCreate. They are registered
     * non-recursively, so the list holds only fragments of this activity's own FragmentManager,
     * not their children.
     */
    protected List<Fragment> mFragmentList = new ArrayList<>();
    private ImagePickerHelper mImagePickerHelper;

    /**
     * 需要替换的fragment id
     */
    private int mFragmentId = 0;

    /**
     * 设置 Snackbar 文本颜色，使文本居中显示
     * 必须在show方法之前调用
     *
     * @param sn
     * @param color
     */
    public static void setSnackbarMessageTextColor(Snackbar sn, int color) {
        TextView textView = (TextView) sn.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Hook that runs after super.onCreate but before initExtras and setContentView, for work that
     * must come before the layout.
     */
    protected void preContentView() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so anything it creates, such as the analytics object in
        // BaseAnalyticsActivity, exists before any other lifecycle hook uses it.
        initInject();
        super.onCreate(savedInstanceState);
        preContentView();
        initExtras();
        // Subclasses return a layout resource from getViewById. The default 0 skips both
        // setContentView and binding, leaving the subclass to set its own content.
        if (getViewById() > 0) {
            setContentView(getViewById());
            // Views and clicks of screens written with ButterKnife (their *_ViewBinding classes).
            ButterKnife.bind(this);
        }
        // Registers only when the subclass opts in. onDestroy checks the same flag to unregister,
        // so it must return the same value for the whole life of the activity.
        if (isEventBusEnable()) {
            EventBus.getDefault().register(this);
        }

        // Keeps mFragmentList in step with attach and detach events so onActivityResult can
        // forward results to fragments.
        setRegisterFragmentLifecycleCallbacks();

        // The receiver registered here is unregistered unconditionally in onDestroy.
        registerReceiver();

        // Plain ImmersionBar setup. onPostCreate later applies the colour settings from
        // initImmersionBar.
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).init();
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        // The default Color.WHITE is 0xFFFFFFFF, which is -1 as an int. This test fails and the
        // else branch runs, and because isAppThemeForceWhite returns true by default, the bar
        // becomes white with dark icons.
        if (getStatusBarColor() > 0) {
            ImmersionBar.with(this).statusBarColor(getStatusBarColor()).fitsSystemWindows(true).init();
        } else {
            if (ImmersionBar.isSupportStatusBarDarkFont()
                    || isAppThemeForceWhite()) {
                ImmersionBar.with(this).statusBarColor(R.color.cm_white)
                        .statusBarDarkFont(true, 0.2f)
                        .fitsSystemWindows(true)
                        .init();
            } else {
                ImmersionBar.with(this).statusBarColor(R.color.colorPrimary)
                        .fitsSystemWindows(true)
                        .init();
            }
        }
    }


    /**
     * Listens only for the in-app "app_exit" action. RECEIVER_NOT_EXPORTED keeps broadcasts from
     * other apps out.
     */
    protected void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("app_exit");
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 是否启用沉浸式状态栏
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        // Checked in onCreate, onPostCreate, onDestroy and onConfigurationChanged. Return false to
        // skip every ImmersionBar call.
        return true;
    }


    /**
     * 返回主题颜色，深色或者浅色
     * 浅色，让状态栏字体显示成深色
     *
     * @return
     */
    protected boolean isAppThemeForceWhite() {
        // Consulted only when getStatusBarColor is not positive. True forces the white bar with
        // dark icons even where the library reports no dark-font support.
        return true;
    }

    /**
     * Used only when greater than zero; see initImmersionBar for how the default value behaves.
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * 状态栏图标颜色成深色，
     * 触发条件：
     * 状态栏图标为白色
     *
     * @return
     */
    protected boolean isStatusBarIconDark() {
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Runs after onCreate has set the content view, so initViews can find views. Each later
        // step (picker helper, status bar, initViewsValue, initEvent) can rely on views bound
        // before it.
        super.onPostCreate(savedInstanceState);
        initViews();
        // initImagePickerHelper can run more than once: here, and again on the first call to
        // getImagePickerHelper, which caches that second result.
        initImagePickerHelper();

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        initViewsValue();

        initEvent();
    }

    /**
     * 当点击屏幕空白处时，关闭键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, and the event always goes on to super, so a tap still
        // reaches the touched view after the keyboard hides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // view is the focused view, and isShouldHideInput returns true only for a non-null
            // EditText, so clearFocus below is never reached with null.
            if (isShouldHideInput(view, ev)) {
                toHideKeyboard();
                view.clearFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the raw touch point lies outside its window
     * rectangle. Edges count as outside because the tests are strict. Example: an EditText at
     * (0,100) sized 300x50 spans x 0..300 and y 100..150, so a touch at (150,120) keeps the
     * keyboard and one at (150,200) hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in onCreate. The receiver and the keyboard layout listener are
        // also released before super.onDestroy.
        if (isEventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }

        unregisterReceiver(broadcastReceiver);

        // Both fields are set only by addOnSoftKeyBoardVisibleListener, so screens that never
        // called it skip this step.
        if (onGlobalLayoutListener != null && decorView != null)
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);


        super.onDestroy();
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).destroy(); //必须调用该方法，防止内存泄漏
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).init();  //必须调用方可沉浸式
        }
    }

    /**
     * 是否启用事件总线事件
     *
     * @return true:启用
     */
    protected boolean isEventBusEnable() {
        // Return true only in subclasses that declare EventBus subscriber methods. onCreate
        // registers and onDestroy unregisters based on this value.
        return false;
    }


    @Override
    public void initExtras() {
    }

    @Override
    public void initViews() {
        // Sets the container that showSnack uses. Subclasses that override initViews must call
        // super, or snackbars are silently skipped.
        container = AppContainer.DEFAULT.bind(this);
    }


    @Override
    public void initViewsValue() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * 初始化依赖注入
     */
    protected void initInject() {
    }

    @Override
    public int getViewById() {
        return 0;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void toShowToast(final String msg) {
        // Goes through AndroidUtils so a toast can be requested from any thread.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.showMsg(getActivity(), msg);
            }
        });
    }


    /**
     * 让当前的线程执行在 UI线程，防止由于状态不支持导致的崩溃
     *
     * @param runnable
     */
    public void runOnUiThreadSafety(Runnable runnable) {
        AndroidUtils.runOnUiThreadSafety(getActivity(), runnable);
    }


    public void showSnack(@NonNull CharSequence msg) {
        // An empty button text and a null listener mean no action button is added.
        showSnack(msg, "", null);
    }

    /**
     * 检测容器是否为空
     *
     * @return
     */
    private boolean checkContainerNull() {
        return container == null;
    }

    /**
     * @param msg      展示的文本
     * @param btnStr   次要按钮文本
     * @param listener 次要按钮事件
     */
    protected void showSnack(@NonNull final CharSequence msg, final String btnStr, final View.OnClickListener listener) {
        // Checked before posting. container is bound only in initViews during onPostCreate, so
        // calls made before that, or when AppContainer returned null, are dropped silently.
        if (checkContainerNull()) {
            return;
        }
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                Snackbar snFolder = Snackbar.make(container, msg, Snackbar.LENGTH_LONG);
                // The action needs both a listener and non-empty text. If either is missing, a
                // plain message is shown.
                if (listener != null && !TextUtils.isEmpty(btnStr)) {
                    snFolder.setAction(btnStr, listener);
                }
                // Every snackbar shown here gets white, centred text.
                setSnackbarMessageTextColor(snFolder, Color.parseColor("#FFFFFF"));
                snFolder.show();
            }
        });
    }

    public void setFragmentId(int fragmentId) {
        // Container id that toFragment uses when it adds a fragment not yet added. It must be set
        // before the first such call.
        mFragmentId = fragmentId;
    }

    protected void openActivity(Class<? extends BaseActivity> clz) {
        openActivity(clz, null);
    }

    protected void openActivity(Class<? extends BaseActivity> clz, Bundle bd) {
        Intent it = new Intent(BaseActivity.this, clz);
        if (bd != null) {
            it.putExtras(bd);
        }
        startActivity(it);
    }

    /**
     * The result returns through onActivityResult, which also forwards it to the tracked
     * fragments.
     */
    protected void openActivityForResult(Class<? extends BaseActivity> clz, Bundle bd, int requestCode) {
        Intent it = new Intent(BaseActivity.this, clz);
        if (bd != null) {
            it.putExtras(bd);
        }
        startActivityForResult(it, requestCode);
    }

    protected void setToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow finishes the activity directly instead of going through the options menu.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public Context getMyContext() {
        return this;
    }


    /**
     * Factory for the dialog that toShowProgressMsg shows. Subclasses may return another Dialog
     * type, which toShowProgressMsg then updates by reflection.
     */
    protected Dialog getProgressDialog(String msg) {
        MaterialProgressDialog dialog = new MaterialProgressDialog(getActivity());
        dialog.setMessage(msg);
        return dialog;
    }

    @Override
    public void toCloseProgressMsg() {
        // Closing goes to the UI thread through runOnUiThreadSafety, while showing goes through
        // postSafety on the shared static handler.
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        });
    }

    public void closeProgressDialog() {
        AndroidUtils.clossDialog(progressDialog);
    }

    @Override
    public void toShowProgressMsg(final String msg) {
        // Posted on the shared static handler, so the dialog is created on that handler's thread,
        // and not necessarily at once.
        postSafety(new Runnable() {
            @Override
            public void run() {
                // A new dialog is made only when none exists or the last one is no longer showing.
                // An open dialog keeps its window and only gets the new message.
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = getProgressDialog(msg);
                    progressDialog.show();
                } else {

                    // ProgressDialog is updated directly. Any other Dialog is updated only if it
                    // has a public setMessage taking exactly String, since getMethod matches the
                    // parameter type exactly; otherwise the failure is logged and the old text
                    // stays.
                    if (progressDialog instanceof ProgressDialog) {
                        ((ProgressDialog) progressDialog).setMessage(msg);
                    } else {
                        try {
                            Method setMessageMethod = progressDialog
                                    .getClass()
                                    .getMethod(
                                            "setMessage",
                                            String.class);
                            setMessageMethod.invoke(progressDialog, msg);
                        } catch (Exception e) {
                            LogUtils.logException(TAG, e);
                        }
                    }
                }
            }
        });
    }


    protected void postSafety(Runnable runnable) {
        AndroidUtils.postSafety(mLocalHandler, runnable);
    }


    @Override
    public void toHideKeyboard() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                InputTools.TimerHideKeyboard(getCurrentFocus());
            }
        });
    }


    @Override
    public void toShowKeyboard() {
        showKeyboardAtView(getCurrentFocus());
    }

    /**
     * 隐藏当前焦点所在的键盘
     */
    public void hideKeyboardForCurrentFocus() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        // Runs only when nothing has focus; HIDE_IMPLICIT_ONLY leaves a keyboard that was opened
        // explicitly on screen.
        else imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

    }

    /**
     * 打开键盘在view
     *
     * @param v
     */
    public void showKeyboardAtView(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // SHOW_IMPLICIT is a weaker request than the SHOW_FORCED toggle that forceShowKeyboard
        // uses.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * 强制显示键盘，无论当前状态
     */
    public void forceShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    protected <T> T getExtras(String name) {
        return AndroidUtils.getExtrasFromIntent(getIntent(), name);
    }

    protected <T> T getExtras(String name, T oldValue) {
        T newOne = AndroidUtils.getExtrasFromIntent(getIntent(), name);
        // Returns oldValue only when the extra is absent or null. A present extra always wins.
        return newOne != null ? newOne : oldValue;
    }

    public Fragment getCurrFragment() {
        return mCurrFragment;
    }

    public void setCurrFragment(Fragment currFragment) {
        mCurrFragment = currFragment;
    }


    public UserSpManager getSpManager() {
        return UserSpManager.getInstance(getApplicationContext());
    }

    /**
     * 隐藏当前 fragment，显示目标 fragment，未添加时先添加到 mFragmentId
     *
     * @param to
     */
    protected void toFragment(Fragment to) {
        // Both checks only show a toast and return, leaving the visible fragment unchanged.
        if (mCurrFragment == null) {
            toShowToast("mCurrFragment is null");
            return;
        }
        if (to == null) {
            toShowToast("toFragment is null");
            return;
        }

        // Added to the container from setFragmentId; with the default id 0 the add has no valid
        // container. mCurrFragment is then set to the target.
        if (!to.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mCurrFragment)
                    .add(mFragmentId, to)
                    .show(to)
                    .commit();
        } else {
            // When the target is already added, only the visibility of the two fragments changes,
            // so both instances keep their state.
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mCurrFragment)
                    .show(to)
                    .commit();
        }
        // Set right after commit, which runs asynchronously, so mCurrFragment can name the target
        // before the transaction has executed.
        mCurrFragment = to;
    }


    protected long getUserId_2() {
        // Read from the stored user preferences on each call. BaseAnalyticsActivity passes this
        // value to its analytics object at creation.
        return UserSpManager.getInstance(getApplicationContext()).getUserId();
    }


    /**
     * The enabled state and the background always change together: btn_enable when enabled,
     * btn_disabled otherwise.
     */
    protected void isEnableButton(boolean enable, View v) {
        v.setEnabled(enable);
        if (enable) {
            v.setBackgroundResource(R.drawable.btn_enable);
        } else {
            v.setBackgroundResource(R.drawable.btn_disabled);
        }
    }

    public ContentResolver getAppContentResolver() {
        return getActivity().getApplicationContext().getContentResolver();
    }

    private void setRegisterFragmentLifecycleCallbacks() {
        // Attach adds and detach removes, so a fragment that is detached and attached again
        // appears only once in the list.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                super.onFragmentAttached(fm, f, context);
                if (f != null) {
                    mFragmentList.add(f);
                }
            }

            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                if (f != null) {
                    mFragmentList.remove(f);
                }
            }
        }, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //这里只处理当前Activity中Fragment的ActivityResult
        for (Fragment fragment : mFragmentList) {
            // Only fragments that implement IResultFragment receive the result; the others in the
            // list are skipped.
            if (fragment instanceof IResultFragment) {
                ((IResultFragment) fragment).handleResult(requestCode, resultCode, data);
            }
        }

        // The cached helper receives every result with its request code, before the REQ_IMG branch
        // below runs, so both can act on the same image result.
        ImagePickerHelper imagePickerHelper = getImagePickerHelper();

        if (imagePickerHelper != null) {
            imagePickerHelper.onMediaComplete(requestCode, data);
        }

        // Null data skips both branches, so neither hook is called.
        if (data != null && requestCode == REQ_IMG) {
            List<ImageMedia> medias = new ArrayList<>();
            // Each path from PicturePickerUtils becomes one ImageMedia, in the same order.
            for (String path : PicturePickerUtils.obtainResult(getContentResolver(), data)) {
                medias.add(new ImageMedia(path));
            }
            onCompleteMediaPick(medias);
        } else if (data != null && requestCode == REQ_PREVIEW_DELETE) {
            // Read from the selected_medias extra of the result. If that extra is missing,
            // getParcelableArrayListExtra gives null and the hook receives null.
            onCompleteMediaPreviewDelete(data.getParcelableArrayListExtra("com.quavanor.media.selected_medias"));
        }
    }

    /**
     * 图片选择帮助类
     *
     * @return mImagePickerHelper
     */
    @Nullable
    public ImagePickerHelper getImagePickerHelper() {
        // Lazily created and cached. Because the default initImagePickerHelper returns null, the
        // lookup repeats on each call and the method returns null unless a subclass overrides it.
        if (mImagePickerHelper == null) {
            mImagePickerHelper = initImagePickerHelper();
        }
        return mImagePickerHelper;
    }

    /**
     * 复写 initImagePickerHelper，可以得到 ImagePickerHelper 对象来进行图片选择的逻辑
     *
     * @return ImagePickerHelper
     * @see #getImagePickerHelper()
     */
    @Nullable
    protected ImagePickerHelper initImagePickerHelper() {
        // Override to supply a helper. It is called from onPostCreate and from
        // getImagePickerHelper.
        return null;
    }

    /**
     * Passes the result to the fragment and, recursively, to every non-null child fragment at any
     * depth. Only the low 16 bits of the request code are kept, so 0x10003 becomes 0x0003.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);

        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Each activity has its own receiver. Because every BaseActivity registers one, an app_exit
     * broadcast reaches each live screen, and each one logs the event, starts the login action and
     * finishes.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app_exit".equals(intent.getAction())) {
                StatisticUtil.onAppEvent(getActivity(), "logout");
                reLogin();
                // finish comes after reLogin, so the login intent is started from an activity that
                // is still alive.
                finish();
            }
        }

        private void reLogin() {
            //  清除用户信息
            UserSpManager.getInstance(getApplicationContext()).clear();
            ConfigData.getInstance().clearData();
            // Implicit intent for the action.login action, limited to this app by setPackage, with
            // isRelogin set to true.
            Intent intent = new Intent();
            intent.setAction("action.login");
            intent.setPackage(getActivity().getPackageName());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("isRelogin", true);
            startActivity(intent);
        }


    };

    public void showPop() {
        if (mLoadingHelper != null) {
            mLoadingHelper.showLoading();
        }
    }


    public void dismissPop() {
        if (mLoadingHelper != null) {
            mLoadingHelper.hide();
        }
    }

    public void showError(int code, String errorMsg) {
        if (mLoadingHelper != null) {
            mLoadingHelper.showLaderr(code, errorMsg);
        }
    }

    protected void previewMedia(@NonNull List<ImageMedia> data, int position) {
        // @NonNull is only an annotation, so this null check still guards callers. The list must
        // be an ArrayList because it is cast before it is handed to FddMedia.
        if (data == null) return;

        FddMedia.get()
                .preview(this, ImageDataPreviewActivity.class, (ArrayList<ImageMedia>) data, position);
    }

    /**
     * Takes one photo; it arrives in onCompleteMediaPick.
     */
    protected void startCamera() {
        // This helper is not stored in mImagePickerHelper. The photo is delivered by the REQ_IMG
        // branch of onActivityResult.
        new ImagePickerHelper(REQ_IMG, null).startCamera(this);
    }

    /**
     * Picks up to 9 images; they arrive in onCompleteMediaPick.
     */
    protected void startMultiChoiceImage() {
        new ImagePickerHelper(REQ_IMG, null).startMultiChoiceImage(this, 9, true);
    }

    /**
     * Hook for subclasses. The default ignores the picked images.
     */
    protected void onCompleteMediaPick(@NonNull List<ImageMedia> medias) {
    }

    /**
     * The medias left after a preview opened by previewMediaDelete.
     */
    protected void onCompleteMediaPreviewDelete(@NonNull List<ImageMedia> medias) {
    }

    protected void previewMediaDelete(@NonNull List<ImageMedia> data, int position) {
        if (data == null) return;

        // Clamps a position past the end to the last index: with 3 items, position 5 becomes 2. An
        // empty list gives -1, and negative positions pass through unchanged.
        if (data.size() - 1 < position) {
            position = data.size() - 1;
        }

        // Started with REQ_PREVIEW_DELETE, so onActivityResult routes the returned list to
        // onCompleteMediaPreviewDelete.
        FddMedia.get()
                .previewDelete(this,
                        ImageDataPreviewDeleteActivity.class,
                        (ArrayList<ImageMedia>) data,
                        position,
                        REQ_PREVIEW_DELETE);
    }

    /**
     * 错误处理显示
     *
     * @param code
     * @param msg
     */
    protected void showFailView(int code, String msg) {

        if (mLoadingHelper != null) {
            // A null message is replaced by the built-in text, but an empty string is kept as is.
            msg = msg == null ? "Oops！数据好像迷路了\n点击刷新看看~" : msg;
            int emptyIconId;
            // The code selects the icon. 1002 uses the no-network drawable, 1006 calls
            // getEmptyViewId so subclasses can change the empty image, and any other code uses the
            // error drawable.
            switch (code) {

                case 1002:
                    emptyIconId = R.drawable.ic_empty_no_net;
                    break;

                case 1006:
                    emptyIconId = getEmptyViewId();
                    break;

                default:
                    emptyIconId = R.drawable.ic_empty_error;
            }
            // The drawable id goes in the argument where showError passes its code, so showLaderr
            // receives an icon id here.
            mLoadingHelper.showLaderr(emptyIconId, msg);
        }
    }


    protected int getEmptyViewId() {
        return R.drawable.ic_empty_no_data;
    }

    /**
     * Kept so onDestroy can remove the listener from the same view tree observer it was added to.
     */
    View decorView;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    /**
     * 添加状态改变监听, 键盘显示隐藏通知
     */
    public void addOnSoftKeyBoardVisibleListener() {
        // Call after the window exists. The listener fires on every layout pass, so
        // keyBoardvisible can be called many times with the same value.
        decorView = getWindow().getDecorView();

        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    decorView.getWindowVisibleDisplayFrame(r);
                    double visibleHeight = r.bottom - r.top;
                    // Example: a visible height of 1800 over a decor height of 2000 gives 0.9,
                    // which reports false. So false means at least 80% of the height is visible.
                    if (visibleHeight / decorView.getHeight() >= 0.8) {
                        keyBoardvisible(false);
                    } else {
                        keyBoardvisible(true);
                    }
                } catch (Exception e) {
                    // An exception is printed, and that layout pass reports nothing.
                    e.printStackTrace();
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Hook for subclasses, called from the layout listener with true when less than 80% of the
     * decor height is visible.
     */
    public void keyBoardvisible(boolean visible) {

    }

}
