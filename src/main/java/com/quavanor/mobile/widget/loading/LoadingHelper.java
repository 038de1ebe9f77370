/*
 * Shows a loading indicator or a load-failure page over a screen and hides it again, through one
 * of three adapters chosen by the constructor. LoadingHelper forwards each call to the adapter
 * held in mAdapter: an int color or boolean picks LoadingAdapterIMPL2 (a full-screen
 * DialogFragment), a String picks LoadingAdapterIMPL3 (a similar dialog with other layouts), and a
 * container id picks LoadingAdapterIMPL1 (a Fragment added hidden into that container and shown or
 * hidden in place). The dialog adapters store the icon and texts in their own fields before
 * building a dialog, and the dialog reads them back from the adapter when its view is created.
 * Failure pages get the reload Runnable for their refresh action, and update replaces it.
 */
package com.quavanor.mobile.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.StringUtils;

/**
 * loading界面
 *
 */
public class LoadingHelper {

    /**
     * The two page types: adapters store one of them, and the dialogs compare against LOADFAIL to
     * decide whether to fill the failure layout.
     */
    public static final int LOADING = 0;
    public static final int LOADFAIL = 1;
    /**
     * Set by every constructor; it stays null only if the adapter constructor is given null, and
     * then the show, hide and getLoadingView calls do nothing.
     */
    private LoadingAdapter mAdapter = null;

    public LoadingHelper(FragmentManager fm, Runnable reload) {
        // A background of -1, which as an Android ARGB color int is opaque white.
        this(fm, reload, -1);
    }

    /***
     * loading界面
     *
     * @param fm        FragmentManager
     * @param reload    网络失败后刷新按钮
     * @param isSurface 为true时背景色为0（透明），否则为-1
     */
    public LoadingHelper(FragmentManager fm, Runnable reload, boolean isSurface) {
        this(fm, reload, isSurface ? 0 : -1);
    }

    /**
     * 弹窗形式的loading界面
     *
     * @param fm        FragmentManager
     * @param reload    网络失败后刷新按钮
     * @param backcolor 背景色，直接设置到弹窗视图上
     */
    public LoadingHelper(FragmentManager fm, Runnable reload, int backcolor) {
        // The color is stored once here; each DialogIMPL2 reads it from the adapter when its view
        // is created.
        mAdapter = new LoadingAdapterIMPL2();
        ((LoadingAdapterIMPL2) mAdapter).init(fm, reload, backcolor);
    }

    /**
     * Picks the dialog adapter whose loading dialog is shown with DialogFragment.show, while its
     * failure dialogs are committed allowing state loss.
     */
    public LoadingHelper(FragmentManager fm, Runnable reload, String type) {
        mAdapter = new LoadingAdapterIMPL3();
        ((LoadingAdapterIMPL3) mAdapter).init(fm, reload, type);
    }

    /**
     * init is not called here, so the supplied adapter must already be set up.
     */
    public LoadingHelper(LoadingAdapter adapter) {
        mAdapter = adapter;
    }

    public LoadingHelper(FragmentManager fm, int container, Runnable reload) {
        // Without the surface flag, the fragment inflates the layout that plays the GIF spinner.
        this(fm, container, reload, false);
    }

    public LoadingHelper(FragmentManager fm, int container, Runnable reload, boolean surface) {
        // setUseSurfaceView must come before init, because init adds the fragment and the flag is
        // read when its view is first inflated.
        mAdapter = new LoadingAdapterIMPL1();
        ((LoadingAdapterIMPL1) mAdapter).setUseSurfaceView(surface);
        ((LoadingAdapterIMPL1) mAdapter).init(fm, container, reload);
    }

    public void update(Runnable reload) {
        mAdapter.update(reload);
    }

    public void showLoading() {
        if (mAdapter != null) {
            mAdapter.showLoading();
        }
    }

    /**
     * Shows the failure page with a drawable resource id and a message; the adapter keeps both for
     * the page it builds or updates.
     */
    public void showLaderr(int iconId, String info) {
        if (mAdapter != null) {
            mAdapter.showLoaderr(iconId, info);
        }
    }

    /**
     * info2 reaches the adapter as buttonLabel; when it is not empty, the failure layout is filled
     * with the three-argument setErrorPage.
     */
    public void showLaderr(int iconId, String info, String info2) {
        if (mAdapter != null) {
            mAdapter.showLoaderr(iconId, info, info2);
        }
    }

    /**
     * Uses R.drawable.ic_empty_error as the icon.
     */
    public void showLaderr(String info) {
        showLaderr(R.drawable.ic_empty_error, info);
    }

    public void hide() {
        if (mAdapter != null) {
            mAdapter.hide();
        }
    }

    /**
     * LoadingAdapterIMPL1 returns its loading child view; both dialog adapters return null, as
     * does a null adapter.
     */
    public View getLoadingView() {
        if (mAdapter != null) {
            return mAdapter.getLoadingView();
        }
        return null;
    }

    /**
     * 加载适配器
     *
     */
    public interface LoadingAdapter {

        /**
         * The three shown implementations keep only the reload Runnable and ignore the Context.
         */
        void init(Context context, Runnable reload);

        void update(Runnable reload);

        void showLoading();

        void hide();

        void showLoaderr(int iconId, String info);

        void showLoaderr(int iconId, String info, String buttonLabel);

        void showNoResult(int iconId, String info);

        View getLoadingView();

    }

    /**
     * 弹窗形式的适配器
     *
     */
    public static class LoadingAdapterIMPL2 implements LoadingAdapter {

        protected FragmentManager manager;
        protected Runnable reload;
        /**
         * The dialog added most recently; hide dismisses only this one, so each show method calls
         * hide before replacing it.
         */
        protected DialogFragment dialog = null;
        protected int backgroundColor = Color.TRANSPARENT;
        /**
         * These three fields are written by preDialogFragment and read by
         * DialogIMPL2.onCreateView, so every dialog from this adapter sees the latest values.
         */
        protected int noDataDrawableTopId;
        protected String noDataText;
        protected String noDataText1;

        /**
         * A borderless, non-cancelable dialog that fills the screen with the given layout and, for
         * LOADFAIL, fills its LoadFailLayout from the adapter's fields.
         */
        public static class DialogIMPL2 extends DialogFragment {
            int layoutId;
            int type;
            LoadingAdapterIMPL2 adapterIMPL2;

            /**
             * The values live in plain fields, not in fragment arguments, so a fragment the system
             * recreates has none of them; onCreateView handles that case.
             */
            public DialogIMPL2 init(LoadingAdapterIMPL2 adapterIMPL2, int layoutId, int type) {
                this.layoutId = layoutId;
                this.type = type;
                this.adapterIMPL2 = adapterIMPL2;
                return this;
            }

            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                // setCancelable(false) stops back presses and outside touches from dismissing it;
                // setStyle runs before super.onCreateDialog so that the created dialog uses the
                // frameless style.
                this.setCancelable(false);
                this.setStyle(STYLE_NO_FRAME, 0);
                return super.onCreateDialog(savedInstanceState);
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // A dialog restored by the system has no adapter or layout; it shows an empty view
                // and dismisses itself once posted.
                if (adapterIMPL2 == null) {
                    View empty = inflater.inflate(R.layout.empty_view, null);
                    empty.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllowingStateLoss();
                        }
                    });
                    return empty;
                }
                // Inflated without a parent, so the root's XML layout params are not applied, and
                // the minimum size below is set from the display instead.
                View root = inflater.inflate(layoutId, null);

                root.setBackgroundColor(adapterIMPL2.backgroundColor);

                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Minimum size equal to the screen in pixels, e.g. 1080 by 2340 on such a display,
                // so the page covers the whole screen.
                root.setMinimumWidth(dm.widthPixels);
                root.setMinimumHeight(dm.heightPixels);

                if (type == LOADFAIL) {
                    LoadFailLayout failLayout = (LoadFailLayout) root.findViewById(R.id.noLoadingData);
                    // An empty noDataText1 picks the two-text page; otherwise the third text is
                    // passed as well.
                    if (StringUtils.isEmpty(adapterIMPL2.noDataText1)) {
                        failLayout.setErrorPage(adapterIMPL2.noDataDrawableTopId, adapterIMPL2.noDataText);
                    } else {
                        failLayout.setErrorPage(adapterIMPL2.noDataDrawableTopId, adapterIMPL2.noDataText, adapterIMPL2.noDataText1);
                    }

                    // The page takes the adapter's reload as it is when the view is created; a
                    // later update() does not reach a page already built.
                    failLayout.setRefreshRunnable(adapterIMPL2.reload);
                }
                return root;
            }
        }

        @Override
        public void init(Context context, Runnable reload) {
            // The Context is ignored; only the reload Runnable is kept.
            update(reload);

        }

        /**
         * Must run before any show method, because those begin transactions on manager.
         */
        public void init(FragmentManager manager, Runnable reload, int backgroundColor) {
            this.manager = manager;
            this.reload = reload;
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void update(Runnable reload) {
            this.reload = reload;
        }

        @Override
        public void showLoading() {
            // Dismisses the previous dialog first so repeated calls do not stack loading dialogs;
            // the error methods do the same.
            hide();

            // The loading page passes icon -1 and an empty text, which overwrite the stored
            // failure fields; the loading layout does not read them.
            dialog = preDialogFragment(R.layout.view_loading_1, LOADING, -1, "");
            // Committed allowing state loss, like hide(), so it does not throw after the host
            // state is saved, but the dialog may be lost.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, "alert_loading");
            ft.commitAllowingStateLoss();
        }

        /**
         * Sets only the icon and first text; noDataText1 keeps whatever value it held before.
         */
        private DialogFragment preDialogFragment(int layoutId, int type, int drawableTopId, String info) {
            noDataDrawableTopId = drawableTopId;
            noDataText = info;

            return new DialogIMPL2().init(this, layoutId, type);
        }

        private DialogFragment preDialogFragment(int layoutId, int type, int iconId, String errorInfo, String errorInfo2) {
            noDataDrawableTopId = iconId;
            noDataText = errorInfo;
            noDataText1 = errorInfo2;

            return new DialogIMPL2().init(this, layoutId, type);
        }

        @Override
        public void showLoaderr(int iconId, String info) {
            hide();
            // Tagged "alert_loadfail", the same tag as the three-argument overload.
            dialog = preDialogFragment(R.layout.xf_view_loadfail_1, LOADFAIL, iconId, info);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, "alert_loadfail");
            ft.commitAllowingStateLoss();
        }

        @Override
        public void showNoResult(int iconId, String info) {

        }

        @Override
        public void hide() {
            if (dialog != null) {
                // Dismissing with state loss allowed lets this run after the host has saved its
                // state without throwing; the dialog field keeps its reference.
                dialog.dismissAllowingStateLoss();
            }
        }

        public void showLoaderr(int iconId, String info, String buttonLabel) {
            hide();
            dialog = preDialogFragment(R.layout.xf_view_loadfail_1, LOADFAIL, iconId, info, buttonLabel);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, "alert_loadfail");
            ft.commitAllowingStateLoss();

        }

        @Override
        public View getLoadingView() {
            // There is no single view to return, because each show call builds a new dialog.
            return null;
        }
    }

    /***
     * 嵌入容器的Fragment形式的适配器
     *
     */
    public static class LoadingAdapterIMPL1 extends Fragment implements View.OnTouchListener, LoadingAdapter {

        /**
         * Kept across view recreation: onCreateView reuses it instead of inflating again.
         */
        protected View rootView = null;
        protected View loadingView;
        /**
         * Selects which child updateView makes visible; the show methods set it before calling
         * show.
         */
        protected volatile int type = LOADING;
        protected LoadFailLayout loadfailView;
        /**
         * May be set before the view exists; onCreateView then hands it to loadfailView.
         */
        protected Runnable reload = null;
        private int noDataDrawableTopId;
        private String noDataText;
        private String noDataText1;
        /**
         * Read only when rootView is first inflated, so it must be set before the fragment's view
         * is created.
         */
        private boolean isUseSurfaceView;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (rootView != null) {
                // A View can have only one parent, so the reused root is detached from its old
                // parent before it is returned again.
                if (rootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) (rootView.getParent())).removeView(rootView);
                }
            } else {
                if (isUseSurfaceView) {
                    rootView = inflater.inflate(R.layout.xf_view_surface_loading, null);
                } else {
                    rootView = inflater.inflate(R.layout.view_loading_0, null);
                    ImageView ivLoading = (ImageView) rootView.findViewById(R.id.ivLoading);
                    // Glide plays the GIF resource in ivLoading, tied to the activity, with
                    // DiskCacheStrategy.ALL caching both source and transformed data.
                    Glide.with(getActivity()).asGif().load(R.mipmap.fdd_base_loading).apply(
                            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    ).into(ivLoading);
                }
            }
            // Both the surface and GIF layouts must contain views with these ids, because
            // updateView switches their visibility.
            loadingView = rootView.findViewById(R.id.loadingView);
            loadfailView = (LoadFailLayout) rootView.findViewById(R.id.noLoadingData);
            loadfailView.setRefreshRunnable(reload);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // A touch listener that returns true consumes every touch, so the views under this
            // page in the container do not receive them.
            view.setOnTouchListener(this);

            // Applies a type and texts that show calls stored before the view existed.
            updateView();
        }

        private void updateView() {
            // A show method can run before onCreateView; its state is kept and applied later by
            // onViewCreated.
            if (getView() == null) {
                return;
            }
            switch (type) {
                case LOADING:
                    loadingView.setVisibility(View.VISIBLE);
                    loadfailView.setVisibility(View.GONE);
                    break;
                case LOADFAIL:
                    loadingView.setVisibility(View.GONE);
                    loadfailView.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(noDataText1)) {
                        loadfailView.setErrorPage(noDataDrawableTopId, noDataText);
                    } else {
                        loadfailView.setErrorPage(noDataDrawableTopId, noDataText, noDataText1);
                    }
                    break;
            }
        }

        @Override
        public void update(Runnable reload) {
            this.reload = reload;
            // loadfailView exists only after onCreateView; before that, onCreateView passes the
            // stored reload itself.
            if (loadfailView != null)
                loadfailView.setRefreshRunnable(reload);
        }


        @Override
        public void init(Context context, Runnable reload) {
            update(reload);
        }

        private void show() {
            try {
                // If the fragment is not attached yet, fm is null and the resulting exception is
                // caught and logged; updateView still runs below and returns early when there is
                // no view.
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                // Committing with state loss allowed means a call after the host saves its state
                // does not throw.
                ft.show(this).commitAllowingStateLoss();
            } catch (Exception exception) {
                LogUtils.logException(exception);
            }
            updateView();
        }

        public LoadingAdapter init(FragmentManager fm, int container, Runnable reload) {
            init(null, reload);
            // The fragment is added already hidden under the tag "loadingHelper"; the commit runs
            // later, which is why the show and update paths check for a missing view.
            fm.beginTransaction().add(container, this, "loadingHelper").hide(this).commitAllowingStateLoss();
            return this;
        }


        @Override
        public void showLoading() {
            // type is set before show() so that both updateView and a later onViewCreated see it.
            type = LOADING;
            show();
        }

        @Override
        public void showLoaderr(int iconId, String info) {
            type = LOADFAIL;
            noDataDrawableTopId = iconId;
            noDataText = info;
            show();
        }

        @Override
        public void showNoResult(int iconId, String info) {

        }


        public void showLoaderr(int iconId, String info, String buttonLabel) {
            type = LOADFAIL;
            noDataDrawableTopId = iconId;
            noDataText = info;
            noDataText1 = buttonLabel;
            show();

        }

        @Override
        public void hide() {
            try {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Only hides the fragment; it stays in the container and keeps its view, type and
                // texts.
                ft.hide(this).commitAllowingStateLoss();
            } catch (Exception exception) {
                LogUtils.logException(exception);
            }
        }

        @Override
        public View getLoadingView() {
            // null until onCreateView has run.
            return loadingView;
        }

        public void setUseSurfaceView(boolean isUseSurfaceView) {
            this.isUseSurfaceView = isUseSurfaceView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * 适配器类
     *
     */
    public static class LoadingAdapterIMPL3 implements LoadingAdapter {

        protected FragmentManager manager;
        protected Runnable reload;
        protected DialogFragment dialog = null;
        protected int backgroundColor = Color.TRANSPARENT;
        protected int noDataDrawableTopId;
        protected String noDataText;
        protected String noDataText1;
        private String type = null;

        /**
         * Differs from DialogIMPL2 in setting no background color and wrapping the view setup in a
         * try block.
         */
        public static class DialogIMPL3 extends DialogFragment {
            int layoutId;
            int type;
            LoadingAdapterIMPL3 adapterIMPL3;

            public DialogIMPL3 init(LoadingAdapterIMPL3 adapterIMPL3, int layoutId, int type) {
                this.layoutId = layoutId;
                this.type = type;
                this.adapterIMPL3 = adapterIMPL3;
                return this;
            }

            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                this.setCancelable(false);
                this.setStyle(STYLE_NO_FRAME, 0);
                return super.onCreateDialog(savedInstanceState);
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View root = null;
                try {
                    // If inflation throws, root stays null and the empty-view fallback below
                    // applies; an exception after inflation returns the partly filled layout.
                    root = inflater.inflate(layoutId, null);

                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    root.setMinimumWidth(dm.widthPixels);
                    root.setMinimumHeight(dm.heightPixels);

                    if (type == LOADFAIL) {
                        LoadFailLayout failLayout = (LoadFailLayout) root.findViewById(R.id.noLoadingData);
                        if (StringUtils.isEmpty(adapterIMPL3.noDataText1)) {
                            failLayout.setErrorPage(adapterIMPL3.noDataDrawableTopId, adapterIMPL3.noDataText);
                        } else {
                            failLayout.setErrorPage(adapterIMPL3.noDataDrawableTopId, adapterIMPL3.noDataText, adapterIMPL3.noDataText1);
                        }

                        failLayout.setRefreshRunnable(adapterIMPL3.reload);
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                // With no layout, an empty view is shown and the dialog dismisses itself once
                // posted, so no blank non-cancelable dialog remains on screen.
                if (root == null) {
                    root = inflater.inflate(R.layout.empty_view, null);
                    root.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllowingStateLoss();
                        }
                    });
                }
                return root;
            }
        }

        @Override
        public void init(Context context, Runnable reload) {
            // The Context is ignored; only the reload Runnable is kept.
            this.reload = reload;
        }

        public void init(FragmentManager manager, Runnable reload, String type) {
            this.manager = manager;
            this.reload = reload;
            this.type = type;
        }

        @Override
        public void update(Runnable reload) {
            this.reload = reload;
        }

        @Override
        public void showLoading() {
            hide();
            dialog = preDialogFragment(R.layout.xf_view_loading_2, LOADING, -1, "");
            // DialogFragment.show commits the transaction normally, so this must run before the
            // host saves its state, unlike the failure methods, which allow state loss.
            dialog.show(manager, "alert_loading");
        }

        private DialogFragment preDialogFragment(int layoutId, int type, int drawableTopId, String info) {
            noDataDrawableTopId = drawableTopId;
            noDataText = info;

            return new DialogIMPL3().init(this, layoutId, type);
        }

        private DialogFragment preDialogFragment(int layoutId, int type, int iconId, String errorInfo, String errorInfo2) {
            noDataDrawableTopId = iconId;
            noDataText = errorInfo;
            noDataText1 = errorInfo2;

            return new DialogIMPL3().init(this, layoutId, type);
        }

        @Override
        public void showLoaderr(int iconId, String info) {
            hide();
            // Uses view_loadfail_1, where IMPL2 uses xf_view_loadfail_1.
            dialog = preDialogFragment(R.layout.view_loadfail_1, LOADFAIL, iconId, info);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, "alert_loadfail");
            ft.commitAllowingStateLoss();

        }

        @Override
        public void showNoResult(int iconId, String info) {

        }

        @Override
        public void hide() {
            if (dialog != null) {
                // Dismisses only the last dialog this adapter created.
                dialog.dismissAllowingStateLoss();
            }
        }

        public void showLoaderr(int iconId, String info, String buttonLabel) {
            hide();
            dialog = preDialogFragment(R.layout.view_loadfail_1, LOADFAIL, iconId, info, buttonLabel);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, "alert_loadfail");
            ft.commitAllowingStateLoss();

        }

        @Override
        public View getLoadingView() {
            return null;
        }
    }
}
