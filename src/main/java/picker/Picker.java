/*
 * Builder that collects pick options for a calling activity and, in forResult, passes them as
 * extras to PickerActivity, which is started for a result on that activity. The outcome arrives in
 * the caller's onActivityResult under the request code given.
 */
package picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the image pick: the system gallery (several images up to count, with the camera
 * offered beside it when enabled) or the camera alone; the paths come back through
 * PicturePickerUtils.obtainResult.
 */
public final class Picker {

    private final Activity mActivity;
    private boolean mEnableCamera;
    private boolean mStartCamera;
    /**
     * One image unless count is called; both camera flags start false.
     */
    private int mCount = 1;
    private int mComeFrom;

    private Picker(Activity activity) {
        mActivity = activity;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    public Picker enableCamera(boolean enable) {
        mEnableCamera = enable;
        return this;
    }

    /** Opens the camera directly instead of the gallery. */
    public Picker startCamera(boolean start) {
        mStartCamera = start;
        return this;
    }

    public Picker count(int count) {
        mCount = count;
        return this;
    }

    /** Where the pick was started from (1: a form of the app). */
    public Picker setComeFrom(int comeFrom) {
        mComeFrom = comeFrom;
        return this;
    }

    /** The images are shown with the app's image loader (Glide); nothing else to choose. */
    public Picker setGuideEngine() {
        return this;
    }

    /**
     * Options are read only here, so every setter must run before this call; later changes to the
     * builder do not affect a pick already started.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_COUNT, mCount);
        intent.putExtra(PickerActivity.EXTRA_ENABLE_CAMERA, mEnableCamera);
        intent.putExtra(PickerActivity.EXTRA_START_CAMERA, mStartCamera);
        intent.putExtra(PickerActivity.EXTRA_COME_FROM, mComeFrom);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
