/*
 * Lets the user draw on an image named by the launching intent's "imgPath" extra, then saves the
 * drawing as a PNG and passes it on. onCreate reads the extras, wires up the views, attaches a
 * first SketchData and loads the background image. The grid adapter callbacks add or select
 * SketchData pages and switch between the grid and the editor. The confirm button either skips
 * saving when nothing was drawn or runs saveToFileTask, which writes the bitmap off the UI thread
 * through saveInOI. That task then returns the path as a result or starts FeedBackActivity,
 * depending on selectBug.
 */
package com.quavanor.feedback.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.feedback.api.adapter.SketchDataGridAdapter;
import com.quavanor.feedback.api.bean.SketchData;
import com.quavanor.feedback.api.floatball.FloatBallMg;
import com.quavanor.feedback.api.view.ProgressDialogMg;
import com.quavanor.feedback.api.view.SketchView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class LabelNewActivity extends Activity implements SketchView.OnDrawChangedListener, View.OnClickListener {

    private static final int REQUEST_IMAGE = 2;
    /**
     * Folder for every saved sketch; onPostExecute rebuilds the returned path from this prefix
     * plus newPath.
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().toString() + "/fdd/sketchphoto/";
    ImageView img_return;
    TextView tv_right, tv_left;
    SketchView mSketchView;
    View controlLayout;
    boolean isTeacher = true;
    GridView sketchGV;
    SketchDataGridAdapter sketchGVAdapter;
    /**
     * File name for the saved PNG, set once in initViewsValue from the current time in
     * milliseconds, e.g. 1234 gives "1234.png", so a second save from the same screen reuses the
     * name.
     */
    private String newPath;
    /**
     * Intrinsic width in pixels of the feed_back_circle drawable, read in initDrawParams.
     */
    private int size;

    /**
     * Statics shared by all instances; they stay zero until getSketchSize's pre-draw listener
     * fills them, and are then kept, since the listener only writes them while both sketch sizes
     * are zero.
     */
    public static int decorWidth;
    public static int decorHeight;
    public static int sketchViewWidth;
    public static int sketchViewHeight;
    public static int sketchViewRight;
    public static int sketchViewBottom;

    /**
     * Pages shown in the grid; initData adds one entry first, so the list starts non-empty, and
     * the adapter callbacks add entries and remove them by position.
     */
    private List<SketchData> sketchDataList = new ArrayList<SketchData>();

    //绘制相关
    int strokeMode;
    private String mSelectPath;
    //选图标示:默认0是选择图片，1是加label
    private int selectBug = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.3f);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.feed_back_activity_label_new);

        // May be null if the extra is absent; it is passed as is to setBackgroundByPath and
        // forwarded as screenPath when nothing was drawn.
        mSelectPath = getIntent().getStringExtra("imgPath");
        selectBug = getIntent().getIntExtra("selectBug", 0);

        // Views must be looked up before initViewsValue, which uses mSketchView and sketchGV.
        initView();
        initViewsValue();

    }

    private void initView() {

        sketchGV = (GridView) findViewById(R.id.sketch_data_gv);
        mSketchView = (SketchView) findViewById(R.id.sketch_view);
        controlLayout = findViewById(R.id.controlLayout);
        img_return = (ImageView) findViewById(R.id.img_return);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_left = (TextView) findViewById(R.id.tv_left);

        mSketchView.setOnDrawChangedListener(this);
        img_return.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);
    }

    private void initViewsValue() {
        initDrawParams();
        initData();
        initSketchGV();
        // Runs after initData, so the view already holds the first SketchData when its background
        // is set.
        mSketchView.setBackgroundByPath(mSelectPath);
        newPath = System.currentTimeMillis() + ".png";
    }

    private void initData() {
        SketchData newSketchData = new SketchData();
        sketchDataList.add(newSketchData);
        mSketchView.setSketchData(newSketchData);
    }

    private void initDrawParams() {
        strokeMode = 2;
        Drawable drawable = getResources().getDrawable(R.drawable.feed_back_circle);
        assert drawable != null;
        size = drawable.getIntrinsicWidth();
    }

    private void initSketchGV() {
        // The adapter gets the same sketchDataList, so each callback changes the list directly and
        // then updates what the sketch view shows.
        sketchGVAdapter = new SketchDataGridAdapter(this, sketchDataList, new SketchDataGridAdapter.OnActionCallback() {
            @Override
            public void onDeleteCallback(int position) {
                // Removes by grid position and refreshes the grid; this callback leaves
                // mSketchView untouched.
                sketchDataList.remove(position);
                sketchGVAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddCallback() {
                SketchData newSketchData = new SketchData();
                sketchDataList.add(newSketchData);
                mSketchView.updateSketchData(newSketchData);
                // A freshly added page uses edit mode 1, while a page picked from the grid uses
                // mode 2.
                mSketchView.setEditMode(1);

                showSketchView(true);
            }

            @Override
            public void onSelectCallback(SketchData sketchData) {
                mSketchView.updateSketchData(sketchData);
                mSketchView.setEditMode(2);

                showSketchView(true);
            }
        });

        sketchGV.setAdapter(sketchGVAdapter);
    }


    /**
     * The editor and the grid are never both visible: true shows the sketch view and hides the
     * grid, false does the reverse.
     */
    private void showSketchView(boolean isShowEditor) {
        mSketchView.setVisibility(isShowEditor ? View.VISIBLE : View.GONE);
        sketchGV.setVisibility(isShowEditor ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes are only requested after a configuration change, not in onCreate.
        getSketchSize();
    }

    private void getSketchSize() {
        ViewTreeObserver vto = mSketchView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Writes the statics only while both are still zero, e.g. a 0x0 measurement leaves
                // them at zero and a later pass tries again.
                if (sketchViewHeight == 0 && sketchViewWidth == 0) {
                    int height = mSketchView.getMeasuredHeight();
                    int width = mSketchView.getMeasuredWidth();
                    sketchViewHeight = height;
                    sketchViewWidth = width;
                    sketchViewRight = mSketchView.getRight();
                    sketchViewBottom = mSketchView.getBottom();
                    Log.i("onPreDraw", sketchViewHeight + "  " + sketchViewWidth);
                    decorHeight = getWindow().getDecorView().getMeasuredHeight();
                    decorWidth = getWindow().getDecorView().getMeasuredWidth();
                    Log.i("onPreDraw", "decor height:" + decorHeight + "   width:" + decorWidth);
                    int controlLayoutMeasuredHeight = controlLayout.getMeasuredHeight();
                    int controlLayoutMeasuredWidth = controlLayout.getMeasuredWidth();
                    Log.i("onPreDraw", "controlLayout  height:" + controlLayoutMeasuredHeight + "   width:" + controlLayoutMeasuredWidth);
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
        // Runs right after the listener is registered and before any pre-draw pass, so it logs
        // values from an earlier pass or zeros.
        Log.i("getSketchSize", sketchViewHeight + "  " + sketchViewWidth);
    }

    @Override
    public void onDrawChanged() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_return) {//撤消
            mSketchView.undo();
        } else if (id == R.id.tv_left) {//取消
            onBackPressed();
        } else if (id == R.id.tv_right) {//确定
            // With selectBug 1 the flow always ends in FeedBackActivity: an untouched image goes
            // there with its original path, a drawn one only after saving; with 0 an untouched
            // image just closes with no result set.
            if (selectBug == 1) {
                if (mSketchView.getRecordCount() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("screenPath", mSelectPath);
                    intent.setClass(this, FeedBackActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    saveInUI(newPath);
                }
            } else {
                if (mSketchView.getRecordCount() == 0) {
                    finish();
                } else {
                    saveInUI(newPath);
                }
            }
        }
    }

    /**
     * Saving runs on an AsyncTask, so compression and file writes stay off the UI thread.
     */
    private void saveInUI(String newPath) {
        saveToFileTask saveTo = new saveToFileTask();
        saveTo.execute(newPath);
    }

    /**
     * 将绘制结果保存为PNG文件，失败时返回null
     */
    public File saveInOI(String filePath, String photoName, int quality) {

        // Adds the extension when it is missing, e.g. "1234" becomes "1234.png"; a name that
        // already contains ".png" anywhere is left unchanged.
        if (!photoName.contains(".png"))
            photoName += ".png";

        Bitmap newBM = mSketchView.getResultBitmap();
        File file;
        FileOutputStream out = null;
        try {
            File path = new File(filePath);
            // Creates any missing parent folders; the mkdirs result is not checked, so a failure
            // shows up as an exception further down and the method returns null.
            if (!path.exists()) {
                path.mkdirs();
            }
            file = new File(filePath, photoName);
            // An existing file with this name is deleted and the stream below creates it again, so
            // saving again with the same name overwrites it.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
            }
            out = new FileOutputStream(file);
            // A quality outside 1 to 100 falls back to 80, e.g. 0 or 150 both give 80; PNG is
            // lossless, so this value does not change the output.
            if (quality < 1 || quality > 100) {
                newBM.compress(Bitmap.CompressFormat.PNG, 80, out);
            } else {
                newBM.compress(Bitmap.CompressFormat.PNG, quality, out);
            }
            // The stream is closed and the bitmap recycled only on success; any exception returns
            // null, which onPostExecute reports as a failed save.
            out.close();
            newBM.recycle();
        } catch (Exception e) {
            return null;
        }
        return file;
    }

    /**
     * Overload that always passes quality 80.
     */
    public File saveInOI(String filePath, String photoName) {
        return saveInOI(filePath, photoName, 80);
    }

    @Override
    public void onBackPressed() {
        if (selectBug == 1) {
            // In the selectBug 1 flow the floating ball is shown again before the activity closes.
            FloatBallMg.getInstance(this).show(false);
        }
        super.onBackPressed();
    }

    /**
     * Shows a progress dialog, saves on a background thread, then closes the dialog and routes the
     * result on the UI thread.
     */
    class saveToFileTask extends AsyncTask<String, Void, File> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressDialogMg.getInstance().toShowProgressMsg("图片保存中...", LabelNewActivity.this);
        }

        @Override
        protected File doInBackground(String... newPath) {
            // Only the first argument is used as the file name; the folder is always FILE_PATH.
            return saveInOI(FILE_PATH, newPath[0]);
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            ProgressDialogMg.getInstance().closeProgressDialog();
            // The path is rebuilt from FILE_PATH and the activity's newPath field, which matches
            // the saved name because saveInUI was given that same field.
            if (file != null && file.exists()) {
                Intent intent = new Intent();
                // selectBug 0 returns the path to the caller as an activity result, otherwise
                // FeedBackActivity is started with it; in both cases this activity then closes.
                if (selectBug == 0) {
                    intent.putExtra("imgPath", FILE_PATH + newPath);
                    setResult(RESULT_OK, intent);
                } else {
                    intent.putExtra("screenPath", FILE_PATH + newPath);
                    intent.setClass(LabelNewActivity.this, FeedBackActivity.class);
                    startActivity(intent);
                }
                finish();
            } else {
                // On failure the activity stays open, so the user can confirm again.
                Toast.makeText(LabelNewActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
