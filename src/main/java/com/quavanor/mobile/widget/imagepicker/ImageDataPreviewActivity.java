/*
 * Reads the image list and start index from the intent, then shows one MediaPreviewFragment per
 * image in a ViewPager. An "n/total" counter is kept in step by a page listener. A long press
 * reported through ILongTap2Save saves the given bitmap to the album. Subclasses share the list,
 * pager and counter fields.
 */
package com.quavanor.mobile.widget.imagepicker;

import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavanor.media.FddMedia;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.R;
import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.iface.ILongTap2Save;
import com.quavanor.mobile.utils.ImageUtils;

import java.util.ArrayList;

/**
 * Shows the given images full screen, one a page, starting at the given position; a long press
 * saves the image to the album.
 */
public class ImageDataPreviewActivity extends BaseActivity implements ILongTap2Save {

    protected ArrayList<ImageMedia> mMedias;
    protected ViewPager mViewPager;
    protected TextView mTvIndex;

    @Override
    public int getViewById() {
        return R.layout.cm_activity_image_preview;
    }

    @Override
    public void initExtras() {
        mMedias = getIntent().getParcelableArrayListExtra(FddMedia.EXTRA_SELECTED_MEDIAS);
        // A missing extra becomes an empty list, so the adapter count and the counter need no null
        // check.
        if (mMedias == null) {
            mMedias = new ArrayList<>();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        mViewPager = findViewById(R.id.vp_preview);
        mTvIndex = findViewById(R.id.tv_index);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initViewsValue() {
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return MediaPreviewFragment.newInstance(mMedias.get(position), position);
            }

            @Override
            public int getCount() {
                return mMedias.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so a removed
                // image's page does not stay in place.
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Defaults to 0. showIndex is called directly because onPageSelected is not sent when the
        // pager is already on the start page, e.g. position 0.
        int start = getIntent().getIntExtra(FddMedia.EXTRA_START_POSITION, 0);
        mViewPager.setCurrentItem(start);
        showIndex(start);
    }

    protected void showIndex(int position) {
        // Positions are 0-based, e.g. position 1 of 3 shows "2/3"; an empty list shows nothing.
        mTvIndex.setText(mMedias.isEmpty() ? "" : (position + 1) + "/" + mMedias.size());
    }

    @Override
    public void onLongTap2Save(int position, Bitmap bitmap) {
        ImageUtils.saveBitmapToAlbum(this, bitmap);
    }
}
