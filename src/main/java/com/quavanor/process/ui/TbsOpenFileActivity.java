/*
 * Shows a local document inside this screen using a TbsReaderView, with the file path and title
 * handed over as intent extras by toHere. The base activity drives the flow: initExtras reads the
 * extras, then initViews sets up the title bar, builds the reader view, makes sure the temporary
 * folder exists and opens the file. That order matters because openFile needs both the view and
 * the folder. The same reader view is stopped in onDestroy.
 */
package com.quavanor.process.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavanor.mobile.base.BaseTitleBarActivity;
import com.quavanor.process.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class TbsOpenFileActivity extends BaseTitleBarActivity {

    /**
     * Folder under external storage that openFile passes to the reader as "tempPath";
     * initRenderConfig creates it if it is absent.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private TbsReaderView tbsReaderView;
    private String mFilePath = null;
    private String mTitle = null;

    @Override
    public int getViewById() {
        return R.layout.activity_open_file;
    }

    @Override
    public void initExtras() {
        super.initExtras();
        mFilePath = (String) getExtras("filePath");
        mTitle = getExtras("title", "文件预览");
    }

    @Override
    public void initViews() {
        super.initViews();
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        mTitleBar.setTitleText(mTitle);
        // Together with single-line mode, a long title is cut off with an ellipsis at its end.
        mTitleBar.getTitleTv().setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mTitleBar.getTitleTv().setSingleLine(true);
        initRenderView();
        initRenderConfig();
        openFile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Depends on initViews having run, since tbsReaderView is assigned only in initRenderView.
        tbsReaderView.onStop();
    }

    /**
     * 打开文件
     */
    private void openFile() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", mFilePath);
        bundle.putString("tempPath", tbsReaderTemp);
        // The extension from getFileType tells the reader which format to expect; if preOpen
        // returns false, openFile is skipped and a toast is shown instead.
        boolean result = tbsReaderView.preOpen(getFileType(mFilePath), false);
        if (result) {
            tbsReaderView.openFile(bundle);
        } else {
            showToast("打开文件失败");
        }
    }

    /**
     * 创建临时文件夹
     */
    private void initRenderConfig() {
        String appFilePath = tbsReaderTemp;
        File file = new File(appFilePath);
        if (!file.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            // mkdir creates only the last folder of the path; a failure is only logged and opening
            // still goes ahead.
            boolean mResult = file.mkdir();
            if (!mResult) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
    }

    /**
     * 填充控件内容
     */
    private void initRenderView() {
        // The callback ignores every action the reader reports.
        tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        RelativeLayout mRelativeLayout = findViewById(R.id.tbsView);
        mRelativeLayout.addView(tbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 获取文件类型
     */
    private String getFileType(String filePath) {
        String fileType = "";

        if (TextUtils.isEmpty(filePath)) {
            return fileType;
        }

        // Example: "/sdcard/doc/report.final.pdf" gives "pdf", because only the text after the
        // last dot is kept; a path with no dot gives "".
        int i = filePath.lastIndexOf('.');
        if (i <= -1) {
            return fileType;
        }

        fileType = filePath.substring(i + 1);
        return fileType;
    }

    public static void toHere(Activity activity, String title, String filePath) {
        // A null or empty path starts nothing, so this activity is never opened without a file.
        if (!TextUtils.isEmpty(filePath)) {
            Intent intent = new Intent();
            intent.setClass(activity, TbsOpenFileActivity.class);
            intent.putExtra("filePath", filePath);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
    }
}
