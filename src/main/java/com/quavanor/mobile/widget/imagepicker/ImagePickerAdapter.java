/*
 * Shows picked images and videos in a RecyclerView and pads the list with "add" tiles. The number
 * of add tiles depends on the edit mode, the imgAndMedia setting and the maximum count. Callers
 * fill the list through setDataList or addToList and set modes through the constructor, reset and
 * the setters. getItemCount and getItemViewType together decide which rows are add tiles, and
 * onBindViewHolder draws each row and wires its clicks to the two listener interfaces or to a
 * video-player route. Images whose path contains "/private/" go through loadImage, which keeps a
 * copy under the external cache; other images and all videos are loaded by Glide directly.
 */
package com.quavanor.mobile.widget.imagepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.R;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.entities.FddImageMedia;
import com.quavanor.mobile.utils.StorageUtils;
import com.quavanor.mobile.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {

    // 可编辑模式：显示添加项和删除按钮
    private final static int IMAGE_MODE_NONE = 0;

    private static final String TAG = "ImagePickerAdapter";

    private LayoutInflater layoutInflater;
    protected Context mContext;
    private OnImageItemClickListener mOnImageItemClickListener;
    private OnMediaItemClickListener mOnMediaItemClickListener;
    /**
     * Sets how the add tiles are laid out. With 1 there is one image add tile. With 2 an empty
     * list shows an image tile and a media tile. With 3 the list is padded out to mMaxCount add
     * tiles. The delete handler can overwrite this value from ImagePickerLayout.imgAndMedia.
     */
    private int imgAndMedia = 1;
    /**
     * Only compared with IMAGE_MODE_NONE (0). A value of 0 turns on add tiles and delete buttons;
     * any other value shows the media alone, with no add tile.
     */
    protected int mMode;
    /**
     * 列表模式 线性 or 网格
     */
    protected int mStyle;

    private static Set<ImageView> sImageViews = new HashSet<>();
    /**
     * 最多图片数
     */
    private int mMaxCount;
    /**
     * The adapter's own backing list. getMedias hands out this same object, so changes a caller
     * makes through it skip the notify calls.
     */
    private List<ImageMedia> medias = new ArrayList<>();

    /**
     * imageMode is stored as mMode and mode as mStyle. With mMode 0 and no data, the default
     * imgAndMedia of 1 yields a single add tile.
     */
    public ImagePickerAdapter(Context context, int imageMode, int mode, int mMaxCount) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.mMode = imageMode;
        this.mStyle = mode;
        this.mMaxCount = mMaxCount;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener l) {
        mOnImageItemClickListener = l;
    }

    public void setOnMediaItemClickListener(OnMediaItemClickListener l) {
        mOnMediaItemClickListener = l;
    }

    /**
     * Triggers no refresh; the new limit only takes effect at the next notify.
     */
    public void setmMaxCount(int mMaxCount) {
        this.mMaxCount = mMaxCount;
    }
    /**
     * Triggers no refresh by itself. Follow it with reset or a data setter so that getItemCount
     * and getItemViewType rebuild the rows.
     */
    public void setImgAndMedia(int imgAndMedia){
        this.imgAndMedia = imgAndMedia;
    }
    public void reset(int imageMode, int mode, int maxCount) {
        mMode = imageMode;
        mStyle = mode;
        mMaxCount = maxCount;
        notifyDataSetChanged();
    }
    public void clear() {
        medias.clear();
        notifyDataSetChanged();
    }
    /**
     * A null list is ignored and the current items stay. Otherwise the entries are copied into the
     * adapter's own list, and the caller's list object is not kept.
     */
    public void setDataList(List<ImageMedia> list) {
        if (list == null) {
            return;
        }
        medias.clear();
        medias.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items without checking mMaxCount. getItemCount then returns size
     * alone once the limit is reached.
     */
    public void addToList(List<ImageMedia> list) {
        if (list == null) {
            return;
        }
        medias.addAll(list);
        notifyDataSetChanged();
    }

    public ImageMedia getMedia(int position) {
        return medias.get(position);
    }

    public List<ImageMedia> getMedias() {
        return medias;
    }



    protected final static int TYPE_ADD = 0;
    private final static int TYPE_NORMAL = 1;

    @Override
    public int getItemViewType(int position) {
        // Example in mode 2: an empty list gives two rows, and rows 0 and 1 are both add tiles.
        // With 3 items and mMode 0, rows 0 to 2 are normal and row 3 is the add tile.
        if (imgAndMedia == 2) {
            if (position < 2 && getMedias().size() == 0) {
                return TYPE_ADD;
            }
            return (position == getMedias().size() || position == getMedias().size() + 1) ? mMode == IMAGE_MODE_NONE ? TYPE_ADD
                    : TYPE_NORMAL : TYPE_NORMAL;

        } else {
            // Mode 3 turns every row past the media into an add tile, matching getItemCount,
            // which then returns mMaxCount.
            if (imgAndMedia == 3 && position >= getMedias().size()) {
                return TYPE_ADD;
            }
            // The row at index size is the trailing add tile only in edit mode. When size has
            // reached mMaxCount, getItemCount does not count that row, so no add tile appears.
            return (position == getMedias().size()) ? mMode == IMAGE_MODE_NONE ? TYPE_ADD
                    : TYPE_NORMAL : TYPE_NORMAL;
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // mStyle 0 inflates the linear layout and any other value the grid layout. Both view types
        // share this layout and this holder class.
        if (mStyle == 0) {
            view = layoutInflater.inflate(R.layout.common_item_linear_image, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.common_item_grid_image, parent, false);
        }
        return new ImageViewHolder(view);
    }

    private boolean isUpVideo = false;

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ADD) {
            if (holder.iv != null) {
                // In mode 2, row 0, or any row while the list is non-empty, gets the image-add
                // icon. Only the second tile of an empty list gets the media-add icon.
                if (imgAndMedia == 2) {
                    if (position == 0 || medias.size() > 0) {
                        holder.iv.setImageResource(R.drawable.add_img);
                    } else {
                        holder.iv.setImageResource(R.drawable.add_media);
                    }
                } else if (imgAndMedia == 3) {
                    holder.iv.setImageResource(R.drawable.add_media);
                } else {
                    holder.iv.setImageResource(R.drawable.ic_add);
                }

            }
        } else {
            ImageMedia m = getMedia(position);
            final String path = m.path;
            // Resets a recycled holder to the placeholder before the load, so it does not show the
            // previous row's picture.
            holder.iv.setImageResource(R.drawable.ic_fddmedia_default_image);
            if (TextUtils.isEmpty(path)) {
                holder.iv.setImageResource(R.drawable.ic_fddmedia_default_image);
            } else {
                // The rotation comes only from FddImageMedia items. Only the direct Glide image
                // load below uses it; the video and "/private/" paths ignore it.
                int degree = 0;
                if (m instanceof FddImageMedia) {
                    degree = ((FddImageMedia) m).getDegree();
                }
                if ("video".equals(m.miniType) && !StringUtils.isNull(path)) {
                    File vfile = null;

                    if (path.indexOf("http") >= 0) {
                        // isUpVideo is a single field shared by all rows, so it holds whatever the
                        // most recently bound video set; only the load below reads it, and the
                        // click handlers test their own row's path.
                        isUpVideo = true;
                    } else {
                        isUpVideo = false;
                        vfile = new File(path);
                    }

                    if (holder.ivPlay != null) {
                        holder.ivPlay.setVisibility(View.VISIBLE);
                        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/project/page/video_play")
                                        .withString("url", path.indexOf("http") >= 0 ? path : "file://" + path)
                                        .withString("title", "")
                                        .withString("urlCover", "").navigation();
                            }
                        });

                    }

                    // finalFile1 stays null for remote videos. Uri.fromFile is only reached when
                    // isUpVideo is false, which means vfile was set.
                    File finalFile1 = vfile;
                    Glide.with(mContext)
                            .load(isUpVideo ? path : Uri.fromFile(finalFile1))
                            .apply(new RequestOptions().placeholder(R.drawable.ic_fddmedia_default_image))
                            .into(holder.iv);
                } else {
                    // Hides the play button on image rows, because a recycled holder may still
                    // show it from a video row.
                    if (holder.ivPlay != null)
                        holder.ivPlay.setVisibility(View.GONE);
                    // A non-empty cachePath replaces path as the load source. The "/private/" test
                    // below still checks the original path.
                    String cachePath = path;
                    Log.e("load_img", path);
                    if (!TextUtils.isEmpty(m.cachePath)) {
                        cachePath = m.cachePath;
                    }
                    if (path.contains("/private/")) {
                        loadImage(cachePath, holder.iv);
                    } else {
                        Glide.with(mContext)
                                .load(cachePath)
                                .apply(new RequestOptions().transform(new RotateTransformation(mContext, degree))
                                        .placeholder(R.drawable.ic_fddmedia_default_image)
                                        .error(R.drawable.default_img))
                                .into(holder.iv);
                    }
                }
            }
        }
        // The click and delete handlers use this bind-time position rather than asking again at
        // click time. They therefore rely on rows being rebound after positions shift, which the
        // delete handler's notify calls provide.
        final int adapterPosition = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs first, so even video taps do nothing until an image listener
                // is set.
                if (mOnImageItemClickListener == null)
                    return;
                if (type == TYPE_ADD) {
                    // Routes add taps. Row 0, or any tile in mode 1, asks for images. Other add
                    // tiles ask for images once any media exists and for media otherwise. For
                    // example, in mode 2 with an empty list, row 0 calls onClickImageAdd and row 1
                    // calls onClickMediaAdd.
                    if (position == 0 || imgAndMedia == 1) {
                        mOnImageItemClickListener.onClickImageAdd();
                    } else {
                        if (medias.size() > 0) {
                            mOnImageItemClickListener
                                    .onClickImageAdd();
                        } else {
                            if (mOnMediaItemClickListener == null)
                                return;
                            mOnMediaItemClickListener.onClickMediaAdd();
                        }

                    }

                } else {

                    ImageMedia m = getMedia(adapterPosition);
                    if ("video".equals(m.miniType)) {
                        ARouter.getInstance().build("/project/page/video_play")
                                .withString("url", m.path != null && m.path.indexOf("http") >= 0 ? m.path : "file://" + m.path)
                                .withString("title", "")
                                .withString("urlCover", "").navigation();
                    } else
                        mOnImageItemClickListener.onClickImage(adapterPosition);
                }
            }
        });
        // The delete button appears only on item rows in edit mode. It is hidden in every other
        // case because holders are recycled.
        if (type != TYPE_ADD && holder.ivDel != null && mMode == IMAGE_MODE_NONE) {
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog needs a FragmentActivity's fragment manager; with any other
                    // context the tap has no effect.
                    if (mContext instanceof FragmentActivity) {
                        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mContext)
                                .setTitle("确定删除此文件吗?")
                                .setOnConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The size check keeps a stale captured position from
                                        // removing a wrong or nonexistent entry.
                                        if (getMedias().size() > adapterPosition) {
                                            getMedias().remove(adapterPosition);
                                            notifyItemRemoved(adapterPosition);
                                        }
                                        // Example: deleting index 0 of 3 leaves size 2, and 0
                                        // differs from 2, so rows 0 and 1 are rebound. Deleting
                                        // index 2 of 3 leaves size 2, which equals the index, so
                                        // notifyItemRemoved is the only update.
                                        if (adapterPosition != getMedias().size() || getMedias().size() == 0) {
                                            // When the last item is removed, the layout's static
                                            // imgAndMedia is 2 and resetting is enabled, the value
                                            // is copied back. The empty list then shows the image
                                            // and media tile pair again.
                                            if (getMedias().size() == 0 && ImagePickerLayout.imgAndMedia == 2 && isResetImageAndVideo) {
                                                imgAndMedia = ImagePickerLayout.imgAndMedia;
                                            }
                                            // Modes 2 and 3 redraw everything, because the icons,
                                            // types and count of their add tiles depend on the
                                            // media count.
                                            if (imgAndMedia > 1)
                                                notifyDataSetChanged();
                                            else
                                                notifyItemRangeChanged(position, getMedias().size() - adapterPosition);
                                        }
                                    }
                                });
                        builder.create().show(((FragmentActivity) mContext).getSupportFragmentManager(), "delImg");
                    }

                }
            });
        } else if (holder.ivDel != null) {
            holder.ivDel.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up a cached file in a Glide-style DiskLruCache. The key is built from path with an
     * empty signature, and each cache is opened with version 1, one value per entry and a 250 MB
     * cap (262,144,000 bytes). The internal "image_manager_disk_cache" is tried first. The result
     * is null when neither cache holds the key or when opening throws IOException.
     */
    private File getCacheFile(String path) {

        OriginalKey originalKey = new OriginalKey(path, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String safeKey = safeKeyGenerator.getSafeKey(originalKey);
        Log.e("key", "" + safeKey);
        File file = null;
        File cacheDir = new File(BaseApplication.getApplication().getCacheDir(), "image_manager_disk_cache");
        try {
            DiskLruCache diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024 * 250);
            DiskLruCache.Value value = diskLruCache.get(safeKey);
            if (value != null) {
                file = value.getFile(0);
                return file;
            }
            // Falls back to the "glide_image" folder in the external cache with the same key and
            // settings.
            cacheDir = new File(BaseApplication.getApplication().getExternalCacheDir(), "glide_image");
            diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024 * 250);
            value = diskLruCache.get(safeKey);
            if (value != null) {
                file = value.getFile(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Shows an image from a persistent copy under the external cache, downloading it on the first
     * bind. No rotation is applied on this path.
     */
    private void loadImage(String path, final ImageView imageView) {
        final File cacheFile = getCacheImgFile(path);
        // When the file exists, it is shown straight from disk and no network request is made.
        if (cacheFile.exists()) {
            Glide.with(mContext)
                    .load(cacheFile)
                    .into(imageView);
            Log.e("yyy", "true");
            return;
        }
        Log.e("load_img--", "true");

        Glide.with(mContext)
                .load(path)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        Log.e("yyy", resource.getAbsolutePath());
                        // The download is copied to cacheFile before it is displayed, so the next
                        // bind of the same path takes the branch above.
                        StorageUtils.copy(resource, cacheFile);
                        Glide.with(mContext)
                                .load(resource)
                                .into(imageView);

                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        imageView.setImageResource(R.drawable.ic_fddmedia_default_image);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Shows the same error image as the direct Glide load in onBindViewHolder.
                        imageView.setImageResource(R.drawable.default_img);
                    }
                });
    }


    /**
     * Builds the file name from the same path-derived safe key as getCacheFile, so each distinct
     * path maps to one file in the cache_img folder with a ".0" suffix.
     */
    private File getCacheImgFile(String path) {
        OriginalKey originalKey = new OriginalKey(path, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String key = safeKeyGenerator.getSafeKey(originalKey);
        return new File(BaseApplication.getApplication().getExternalCacheDir() + "/cache_img/" + key + ".0");
    }

    @Override
    public int getItemCount() {
        // Example in edit mode with mMaxCount 9: with imgAndMedia 1, 0 items give 1 row. With
        // imgAndMedia 2, 0 items give 2 rows. 4 items give 5 rows and 9 items give 9 rows.
        // imgAndMedia 3 always gives 9 rows. Outside edit mode the count is the number of items.
        int size = medias.size();
        if (mMode == IMAGE_MODE_NONE) {
            if(imgAndMedia==3){
                // Mode 3 always returns mMaxCount rows whatever the size, and any rows beyond the
                // media count are typed as add tiles.
                return (mMaxCount);
            }
            if (size >= mMaxCount) {
                return (size);
            }

            if (size == 0)
                return (size + imgAndMedia);
            else
                return (size + 1);
        } else {
            return size;
        }

    }

    /**
     * Controls whether emptying the list through delete restores the layout's mode-2 add tiles;
     * the default is true.
     */
    public void setResetImageAndVideo(boolean isResetImageAndVideo) {
        this.isResetImageAndVideo = isResetImageAndVideo;
    }

    private boolean isResetImageAndVideo = true;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        public ImageView ivDel;
        public ImageView ivPlay;

        /**
         * ivDel and ivPlay are null-checked during binding, so an item layout may leave them out.
         * The normal-row branch uses iv without a check.
         */
        public ImageViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            ivDel = (ImageView) view.findViewById(R.id.ivDel);
            ivPlay = (ImageView) view.findViewById(R.id.ivPlay);
        }
    }


    /**
     * onClickImageAdd is called from add tiles. onClickImage receives the captured position of a
     * non-video item.
     */
    public interface OnImageItemClickListener {
        void onClickImageAdd();

        void onClickImage(int pos);
    }

    /**
     * Called only from an add tile other than row 0, in modes 2 and 3, while the list is empty.
     */
    public interface OnMediaItemClickListener {

        void onClickMediaAdd();
    }

}
