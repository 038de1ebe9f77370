/*
 * Shows a list of images in a RecyclerView, as a horizontal strip or a grid, and lets the user add
 * images through a permission-guarded picker or open them in a preview screen that can delete
 * them. The constructor reads the layout attributes, and updateRecyclerView rebuilds the layout
 * manager, decoration and adapter state each time the mode, style or adapter changes. The view's
 * context must be an Activity, because the picker and preview screens cast it to one to start
 * themselves for a result. The host must forward those results to onMedialComplete, which updates
 * the adapter's list and then calls the OnMediaCompleteListener. The static imgAndMedia value is
 * shared by every instance.
 */
package com.quavanor.mobile.widget.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavanor.media.FddMedia;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.R;
import com.quavanor.media_impl.view.GridItemDecoration;
import com.quavanor.mobile.entities.FddImageMedia;
import com.quavanor.mobile.permission.Acp;
import com.quavanor.mobile.permission.AcpListener;
import com.quavanor.mobile.permission.AcpOptions;
import com.quavanor.mobile.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import picker.Picker;
import picker.utils.PicturePickerUtils;

/**
 * 图片选择
 */

public class ImagePickerLayout extends FrameLayout {
    //线性布局展示
    public static final int STYLE_LINEAR = 0;

    //网格布局展示
    public static final int STYLE_GRID = 1;

    //编辑模式
    public static final int MODE_EDIT = 0;

    //查看模式
    public static final int MODE_VIEW = 1;

    //默认列数
    private static final int DEFAULT_SPAN_COUNT = 5;

    /**
     * Found in the inflated common_image_picker layout; every item is drawn through it.
     */
    private RecyclerView mRecyclerView;

    //列数
    private int mSpanCount;

    /**
     * MODE_EDIT or MODE_VIEW; it decides whether tapping an image opens the preview that can
     * delete it.
     */
    private int mMode;

    /**
     * Static, so all instances share one value; each constructor overwrites it, and every rebuild
     * passes it to that instance's adapter.
     */
    public static int imgAndMedia = 1;

    /**
     * STYLE_LINEAR or STYLE_GRID; any other value makes both style factories return null.
     */
    private int mStyle;

    private int mMaxCount;

    /**
     * Kept so the next rebuild can remove it first; otherwise each rebuild would stack another
     * decoration and widen the gaps.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    /**
     * Created by the first rebuild, then reused and reset by later rebuilds unless setAdapter
     * replaces it.
     */
    private ImagePickerAdapter mAdapter;

    /**
     * onMedialComplete checks the preview-delete code first, so if both codes are set equal, every
     * result takes the preview-delete branch.
     */
    private int mSelectCode = REQUEST_CODE_SELECT_PICTURE;

    private int mPreviewDeleteCode = REQ_PREVIEW_DELETE;

    public static final int REQUEST_CODE_SELECT_PICTURE = 0x1011;
    public static final int REQ_PREVIEW_DELETE = 0x1003;

    public ImagePickerLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImagePickerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Changes only the adapter and not the static field, so the next rebuild from setMode,
     * setStyle or setAdapter restores the static value.
     */
    public void setImgAndMedia(int imgAndMedia) {
        mAdapter.setImgAndMedia(imgAndMedia);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Without attributes this gives view mode, linear style, 5 columns, at most 12 images and an
     * imgAndMedia value of 1.
     */
    public ImagePickerLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImagePickerLayout);
        mMode = typedArray.getInt(R.styleable.ImagePickerLayout_ipl_mode, MODE_VIEW);
        mStyle = typedArray.getInt(R.styleable.ImagePickerLayout_ipl_style, STYLE_LINEAR);
        mSpanCount = typedArray.getInt(R.styleable.ImagePickerLayout_ipl_span_count, DEFAULT_SPAN_COUNT);
        mMaxCount = typedArray.getInt(R.styleable.ImagePickerLayout_ipl_max_count, 12);
        imgAndMedia = typedArray.getInt(R.styleable.ImagePickerLayout_ipl_img_and_media, 1);
        // A value of zero or below becomes 1.
        if (imgAndMedia <= 0){
            imgAndMedia = 1;
        }
        typedArray.recycle();


        // This must run after the fields are read, because the rebuild uses all of them.
        initView();
    }


    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so root is this
        // view.
        View root = View.inflate(getContext(), R.layout.common_image_picker, this);
        mRecyclerView = root.findViewById(R.id.rv);
        updateRecyclerView();
    }

    protected void previewMedia(@NonNull List<ImageMedia> medias, int currPos) {
        if (null == medias) {
            return;
        }

        // The list must really be an ArrayList, because it is cast to one before it is handed on.
        FddMedia.get().preview((Activity) getContext(), ImageDataPreviewActivity.class, (ArrayList<? extends ImageMedia>) medias, currPos);
    }

    protected void previewMediaDelete(@NonNull List<ImageMedia> medias, int currPos) {
        if (null == medias) {
            return;
        }
        // Clamps an index past the end to the last item, e.g. size 3 with currPos 5 gives 2; an
        // empty list gives -1.
        int pos = currPos;
        if (medias.size()-1 < currPos) {
            pos = medias.size() - 1;
        }
        // The preview is started for a result under mPreviewDeleteCode, and that result comes back
        // through onMedialComplete.
        FddMedia.get().previewDelete((Activity) getContext(), ImageDataPreviewDeleteActivity.class, (ArrayList<? extends ImageMedia>) medias, pos, mPreviewDeleteCode);
    }

    public void startMultiChoiceImage(int maxCount) {
        Acp acp = Acp.getInstance(getContext().getApplicationContext());
        // The picker opens only after both storage permissions are granted.
        acp.request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Camera capture is enabled, the number of picks is capped at maxCount,
                        // and the result arrives under mSelectCode.
                        Picker.from((Activity) getContext())
                                .enableCamera(true)
                                .count(maxCount)
                                .setComeFrom(1)
                                .setGuideEngine()
                                .forResult(mSelectCode);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial it only shows a message saying the permission needed to select
                        // images could not be obtained.
                        AndroidUtils.showMsg(getContext().getApplicationContext(), "获取选择图片权限失败");
                    }
                });

    }

    public int getSelectCode() {
        return mSelectCode;
    }

    public void setSelectCode(int mSelectCode) {
        this.mSelectCode = mSelectCode;
    }

    public int getPreviewDeleteCode() {
        return mPreviewDeleteCode;
    }

    public void setPreviewDeleteCode(int mPreviewDeleteCode) {
        this.mPreviewDeleteCode = mPreviewDeleteCode;
    }

    private void updateRecyclerView() {
        if (mStyle == STYLE_LINEAR) {
            // The horizontal strip gets 15dp of left and right padding, and the grid gets none.
            int paddingLR15 = dp2px(getContext(), 15);
            mRecyclerView.setPadding(paddingLR15, 0, paddingLR15, 0);
        } else {
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
        mRecyclerView.setLayoutManager(getLayoutManagerByStyle());
        //移除之前的ItemDecoration
        if (mItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }

        // The adapter gets the current mode, style, max count and imgAndMedia, whether it is
        // reused or newly made.
        if (mAdapter != null) {
            mAdapter.reset(mMode, mStyle, mMaxCount);
            mAdapter.setImgAndMedia(imgAndMedia);
        } else {
            mAdapter = new ImagePickerAdapter(getContext(), mMode, mStyle, mMaxCount);
            mAdapter.setImgAndMedia(imgAndMedia);
        }

        mItemDecoration = getItemDecorationByStyle();
        mRecyclerView.addItemDecoration(mItemDecoration);

        mRecyclerView.setAdapter(mAdapter);
        // This runs on every rebuild, so it is applied after any listener passed earlier through
        // setOnImageItemClickListener.
        mAdapter.setOnImageItemClickListener(new ImagePickerAdapter.OnImageItemClickListener() {
            @Override
            public void onClickImageAdd() {
                // The picker is capped at the remaining room, e.g. a maximum of 12 with 4 shown
                // allows 8 more.
                startMultiChoiceImage(mMaxCount - getMediaCount());
            }

            @Override
            public void onClickImage(int currPos) {
                if (mMode == MODE_EDIT) {
                    previewMediaDelete(getMedias(), currPos);
                } else {
                    previewMedia(getMedias(), currPos);
                }
            }
        });
    }

    /**
     * Updates the adapter and mMaxCount, so the add button and the next rebuild use the new limit.
     */
    public void setMaxCount(int maxCount){
        mMaxCount = maxCount;
        mAdapter.setmMaxCount(maxCount);
    }

    /**
     * The given adapter is reset to this view's mode, style, max count and imgAndMedia before it
     * is attached.
     */
    public void setAdapter(ImagePickerAdapter adapter) {
        mAdapter = adapter;
        updateRecyclerView();
    }

    public void setMode(int mode) {
        mMode = mode;
        updateRecyclerView();
    }

    public int getMode() {
        return mMode;
    }

    public void setStyle(int style) {
        mStyle = style;
        updateRecyclerView();
    }

    public int getStyle() {
        return mStyle;
    }

    /**
     * Sets both values before a single rebuild, instead of rebuilding twice.
     */
    public void setModeAndStyle(int mode, int style) {
        mMode = mode;
        mStyle = style;

        updateRecyclerView();
    }

    public int getMediaCount() {
        return mAdapter.getMedias().size();
    }

    public void setResetAdapterImageAndVideo(boolean resetImageAndVideo) {
        mAdapter.setResetImageAndVideo(resetImageAndVideo);
    }

    /**
     * Items that are already FddImageMedia are kept as they are; every other item is copied into
     * an FddImageMedia with rotation 0.
     */
    public void setMedias(List<ImageMedia> sourceList) {
        List<ImageMedia> medias = new ArrayList<>();
        // A null sourceList throws here, while addMedias ignores null.
        for (ImageMedia originMedia : sourceList) {
            if (originMedia instanceof FddImageMedia) {
                medias.add(originMedia);
            } else {
                FddImageMedia media = new FddImageMedia(originMedia.id, originMedia.path, originMedia.cachePath);
                media.setDegree(0);
                media.miniType = originMedia.miniType;
                medias.add(media);
            }
        }
        // The adapter receives a new list, so sourceList itself is never stored.
        mAdapter.setDataList(medias);
    }

    public void addMedias(List<ImageMedia> medias) {
        if (null == medias) return;
        // Items are added as given and are not wrapped into FddImageMedia as setMedias does.
        mAdapter.addToList(medias);
    }

    public void clearMedias() {
        mAdapter.clear();
    }

    public List<ImageMedia> getMedias() {
        return mAdapter.getMedias();
    }

    public void setOnImageItemClickListener(ImagePickerAdapter.OnImageItemClickListener listener) {
        mAdapter.setOnImageItemClickListener(listener);
    }

    public void setOnMediaItemClickListener(ImagePickerAdapter.OnMediaItemClickListener listener) {
        mAdapter.setOnMediaItemClickListener(listener);
    }

    /**
     * The strip scrolls horizontally in normal order, and the grid uses mSpanCount columns.
     */
    private RecyclerView.LayoutManager getLayoutManagerByStyle() {
        if (mStyle == STYLE_LINEAR) {
            return new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        } else if (mStyle == STYLE_GRID) {
            return new GridLayoutManager(getContext(), mSpanCount);
        }
        return null;
    }

    private RecyclerView.ItemDecoration getItemDecorationByStyle() {
        if (mStyle == STYLE_LINEAR) {
            return new LinearItemDecoration(getResources().getDimensionPixelOffset(R.dimen.common_image_item_divider));
        } else if (mStyle == STYLE_GRID) {
            // Both styles use the same divider size; the grid decoration also needs the column
            // count to place its gaps.
            return new GridItemDecoration(getResources().getDimensionPixelOffset(R.dimen.common_image_item_divider), mSpanCount);
        }
        return null;
    }

    /**
     * The result is truncated to int, e.g. 15dp at density 1.5 is 22.5, which gives 22px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void onMedialComplete(int requestCode, Intent returnData) {
        // A cancelled screen may return no Intent, and then nothing changes.
        if (null == returnData) {
            return;
        }
        if (requestCode == getPreviewDeleteCode()) {
            // The preview-delete screen must return the remaining list under this key, because the
            // list is copied without a null check; the shown list is replaced by it.
            ArrayList<ImageMedia> medias = returnData.getParcelableArrayListExtra("com.quavanor.media.selected_medias");
            List<ImageMedia> visiableMedias = new ArrayList<>();
            visiableMedias.addAll(medias);
            this.setMedias(visiableMedias);
            if (null != mediaCompleteListener) {
                mediaCompleteListener.onMediaPreviewDeleteComplete();
            }
        } else if (requestCode == getSelectCode()) {
            List<String> paths = PicturePickerUtils.obtainResult(getContext().getContentResolver(), returnData);
            PicturePickerUtils.obtainResult(returnData);
            List<ImageMedia> newPickMedias = new ArrayList<>();
            // Each picked path becomes a plain ImageMedia, which setMedias then wraps into an
            // FddImageMedia with rotation 0.
            for (String path : paths) {
                newPickMedias.add(new ImageMedia(path));
            }
            // If nothing was picked, the method returns without calling the listener.
            if (newPickMedias.isEmpty()) {
                return;
            }
            List<ImageMedia> visiableMedias = new ArrayList<>();
            // Existing images come first and new picks are appended, so the order on screen is
            // kept.
            visiableMedias.addAll(getMedias());
            visiableMedias.addAll(newPickMedias);
            this.setMedias(visiableMedias);
            if (null != mediaCompleteListener) {
                mediaCompleteListener.onMediaPickComplete();
            }
        }
    }

    public interface OnMediaCompleteListener {
        void onMediaPickComplete();

        void onMediaPreviewDeleteComplete();
    }

    /**
     * When this is null, both completion callbacks are skipped.
     */
    private OnMediaCompleteListener mediaCompleteListener = null;

    public OnMediaCompleteListener getMediaCompleteListener() {
        return mediaCompleteListener;
    }

    public void setMediaCompleteListener(OnMediaCompleteListener mediaCompleteListener) {
        this.mediaCompleteListener = mediaCompleteListener;
    }
}
