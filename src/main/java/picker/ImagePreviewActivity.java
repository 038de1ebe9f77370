/*
 * Shows a swipeable preview of a list of image URIs passed in the intent under EXTRA_RESUME_LIST.
 * onCreate reads the list and, only when it is non-empty, builds a PreviewPagerAdapter over it and
 * attaches a page listener that just logs. onResume then pushes the same list into the adapter and
 * refreshes it. With a missing or empty list, the pager stays without an adapter.
 */
package picker;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quavanor.mobile.realtor.fdd_picturepicker.R;

import java.util.List;

import picker.adapter.PreviewPagerAdapter;
import picker.utils.BundleUtils;

public class ImagePreviewActivity extends FragmentActivity implements PreviewPagerAdapter.OnPrimaryItemSetListener {

    private static final String TAG = "ImagePreviewActivity";
    /**
     * The extra key is built by BundleUtils from this class and the name, so callers must use this
     * constant rather than the bare name.
     */
    public static final String EXTRA_RESUME_LIST = BundleUtils.buildKey(ImagePreviewActivity.class, "EXTRA_RESUME_LIST");
    private ViewPager mPreviewViewPager;
    private PreviewPagerAdapter mPreviewPagerAdapter;
    private List<Uri> mUris;
    private CheckBox mCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        // initDatas runs before super.onCreate; it only reads the intent, which is already
        // available at that point.
        initDatas();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_image_preview);
        mPreviewViewPager = findViewById(R.id.picker_image_preview_view_pager);
        if (mUris == null || mUris.size() == 0) {
            Log.d(TAG, "->initDatas()->mUris为null");
            return;
        }
        mPreviewPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), this, mUris);
        mPreviewViewPager.setAdapter(mPreviewPagerAdapter);
        mPreviewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "->onPageScrolled()");
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "->onPageSelected()");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "->onPageScrollStateChanged()");
            }
        });
    }

    private void initDatas() {
        Log.d(TAG, "->initDatas()");
        // The list stays null when the extra is absent; onCreate checks for that before building
        // the adapter.
        mUris = getIntent().getParcelableArrayListExtra(EXTRA_RESUME_LIST);
        if (mUris != null)
            Log.d(TAG, "->initDatas()->mUris" + mUris.size());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the adapter is only created when there are images to show
        if (mPreviewPagerAdapter == null) {
            return;
        }
        // Runs on every resume, including the first one right after onCreate, and hands the
        // adapter the same URI list each time.
        mPreviewPagerAdapter.addAll(mUris);
        mPreviewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPrimaryItemSet(int position) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
