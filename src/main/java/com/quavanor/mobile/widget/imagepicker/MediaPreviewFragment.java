/*
 * Shows one image in a zoomable PhotoView, built through newInstance from an image and its index
 * in the preview list. When the host activity implements the tap, update or long-tap-save
 * interfaces, onAttach connects them; otherwise those features stay off. The image is loaded
 * either through FddImageUtils or through Glide with a rotation for the stored angle, depending on
 * its path. doRotate turns the image a further 90 degrees, stores the new angle in the image
 * object and reports the change to the host with the image's index.
 */
package com.quavanor.mobile.widget.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.R;
import com.quavanor.mobile.entities.FddImageMedia;
import com.quavanor.mobile.iface.ILongTap2Save;
import com.quavanor.mobile.utils.FddImageUtils;

import java.util.HashSet;
import java.util.Set;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MediaPreviewFragment extends Fragment implements RotateCallback {

    /**
     * Rotation in degrees; doRotate keeps it at 0, 90, 180 or 270.
     */
    private int degree = 0;
    /**
     * Index in the preview list; it is passed back to the host with updates and long-tap saves.
     */
    private int pos = 0;

    private PhotoView mPhotoView;

    public static final String EXTRA_MEDIAS = "extra_media";

    private ImageMedia mMedia;

    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
    private IUpdateImageMedia updateListener;
    ILongTap2Save iLongTap2Save;

    public MediaPreviewFragment() {
    }

    /**
     * The image and index go into the arguments, where onCreate reads them; the empty constructor
     * alone leaves no arguments, and onCreate then fails.
     */
    public static MediaPreviewFragment newInstance(ImageMedia media, int currPos) {
        MediaPreviewFragment fragment = new MediaPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MEDIAS, media);
        args.putInt("pos", currPos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is set only if the host implements that interface; otherwise it stays
        // null.
        if (context instanceof PhotoViewAttacher.OnPhotoTapListener) {
            onPhotoTapListener = (PhotoViewAttacher.OnPhotoTapListener) context;
        }
        if (context instanceof IUpdateImageMedia) {
            updateListener = (IUpdateImageMedia) context;
        }
        if (context instanceof ILongTap2Save) {
            iLongTap2Save = (ILongTap2Save) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onPhotoTapListener = null;
        iLongTap2Save = null;
    }

    private static Set<ImageView> sImageViews = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        mMedia = bundle.getParcelable(EXTRA_MEDIAS);
        pos = bundle.getInt("pos");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cm_fragmant_fdd_media_preview, container, false);

        mPhotoView = root.findViewById(R.id.photo_view);
        // onAttach runs before this, so the tap listener is already known here.
        mPhotoView.setOnPhotoTapListener(onPhotoTapListener);
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iLongTap2Save != null) {
                    try {
                        // The drawing cache is copied with createBitmap so the bitmap outlives the
                        // cache, which is turned off again; any exception ends the attempt and no
                        // save happens.
                        mPhotoView.setDrawingCacheEnabled(true);
                        Bitmap bmp = Bitmap.createBitmap(mPhotoView.getDrawingCache());
                        //关闭图形缓存功能
                        mPhotoView.setDrawingCacheEnabled(false);
                        //保存图片
                        iLongTap2Save.onLongTap2Save(pos, bmp);
                    }catch (Exception e){}

                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only FddImageMedia carries a stored angle; other images keep the current degree, which
        // starts at 0.
        if (mMedia instanceof FddImageMedia) {
            degree = ((FddImageMedia) mMedia).getDegree();
        }
        // With an empty path nothing is loaded.
        if (!TextUtils.isEmpty(mMedia.path)) {
            // Paths containing "/private/" go to FddImageUtils without the rotation transform;
            // other paths containing "private" load cachePath when it is set; all other paths load
            // path directly.
            if (mMedia.path.contains("/private/")){
                FddImageUtils.loadImage(MediaPreviewFragment.this,mMedia.path, mPhotoView);
            } else if (mMedia.path.contains("private") && null != mMedia.cachePath) {
                Glide.with(MediaPreviewFragment.this)
                        .load(mMedia.cachePath)
                        .apply(new RequestOptions()
                                .transform(new RotateTransformation(getActivity(), degree))
                                .placeholder(R.drawable.ic_fddmedia_default_image)
                                .error(R.drawable.default_img)
                                )
                        .into(mPhotoView);
            } else {
                Glide.with(MediaPreviewFragment.this)
                        .load(mMedia.path)
                        .apply(new RequestOptions()
                                .transform(new RotateTransformation(getActivity(), degree))
                                .placeholder(R.drawable.ic_fddmedia_default_image)
                                .error(R.drawable.default_img)
                                )
                        .into(mPhotoView);
            }
        }
    }

    /**
     * Advances the angle by 90 and wraps at 360, e.g. 270 gives 0, and stores it in an
     * FddImageMedia so later loads use it. The view is turned without reloading, and the host then
     * gets the index and the changed image.
     */
    @Override
    public void doRotate() {
        // 需要在主线程中执行
        degree = (degree + 90) % 360;
        if (mMedia instanceof FddImageMedia) {
            ((FddImageMedia) mMedia).setDegree(degree);
        }

        if (mPhotoView != null) {
            // This adds to the view's current rotation, so the view and degree stay in step only
            // while every turn goes through this method.
            mPhotoView.setRotationBy(90);
        }
        if (updateListener != null) {
            updateListener.updateImageMedia(pos, mMedia);
        }
    }
}
