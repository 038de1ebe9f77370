/*
 * Shows a delete button on the image preview that removes the current image from the shared list.
 * Every finish() then returns the remaining list as an OK result.
 */
package com.quavanor.mobile.widget.imagepicker;

import android.content.Intent;
import android.view.View;

import com.quavanor.media.FddMedia;
import com.quavanor.mobile.R;

/**
 * The preview of picked images with a delete button; leaving returns the images that are left
 * (under FddMedia.EXTRA_SELECTED_MEDIAS).
 */
public class ImageDataPreviewDeleteActivity extends ImageDataPreviewActivity {

    @Override
    public void initViews() {
        super.initViews();
        View delete = findViewById(R.id.tv_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(v -> deleteCurrent());
    }

    private void deleteCurrent() {
        if (mMedias.isEmpty()) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        mMedias.remove(position);
        // Deleting the only image left finishes at once and returns an empty list.
        if (mMedias.isEmpty()) {
            finish();
            return;
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        // The pager clamps its own page, and the counter is clamped to match, e.g. deleting page 3
        // of 3 shows "2/2".
        showIndex(Math.min(position, mMedias.size() - 1));
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(FddMedia.EXTRA_SELECTED_MEDIAS, mMedias);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
