/*
 * Displays a file given by the routed "url" and "title" parameters. Images are loaded by Glide
 * into a zoomable PhotoView. Other files are opened in a TbsReaderView, using the first match
 * among a copy named by the title in the Download folder, mUrl as a local path, or a fresh HTTP
 * download. The download runs on OkHttp, reports progress through a network interceptor to the
 * progress bar, and is written under the title's name before the reader opens it on the UI thread.
 * When the reader cannot pre-open a type, the X5 environment is reset once and initDoc retried.
 */
package com.evrivo.main.webx5;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evrivo.main.R;
import com.quavanor.mobile.base.BaseTitleBarActivity;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.ProgressListener;
import com.quavanor.mobile.widget.ProgressResponsBody;
import com.prinonia.tim.utils.FormatEnum;
import com.prinonia.tim.utils.FormatUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import uk.co.senab.photoview.PhotoView;

@Route(path = "/common/page/im_tx_openfile")
public class TbsOpenFileActivity extends BaseTitleBarActivity implements TbsReaderView.ReaderCallback {

    RelativeLayout mRelativeLayout;
    PhotoView zoomableImageView;
    private TbsReaderView mTbsReaderView;
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private String download = Environment.getExternalStorageDirectory() + "/Download/";
    ProgressBar mProgress;
    /**
     * Ensures the X5 reset in displayFile happens at most once per activity.
     */
    boolean fristLoad = true;
    /**
     * Filled by ARouter injection in initExtras, which must run before initViews reads mUrl and
     * mTitle.
     */
    @Autowired(name = "url")
    public String mUrl = null;
    @Autowired(name = "title")
    public String mTitle = null;

    @Override
    public int getViewById() {
        return R.layout.activity_open_file;
    }

    @Override
    public void onCallBackAction(Integer actionId, Object result, Object obj) {

    }

    @Override
    public void initExtras() {
        ARouter.getInstance().inject(this);

    }

    @Override
    public void initViews() {
        super.initViews();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.tbsView);
        zoomableImageView = (PhotoView) findViewById(R.id.image_view);
        mProgress = (ProgressBar) findViewById(R.id.activity_web_progress);
        mTitleBar.setTitleText(mTitle);
        // "report.pdf" gives "report"; "a.b.pdf" cuts at the last dot to "a.b"; ".pdf" has its
        // first dot at index 0 and falls back to the default title.
        if (!StringUtils.isNull(mTitle)&& mTitle.indexOf(".")>0){
            setTitle(mTitle.substring(0, mTitle.lastIndexOf(".")));
        }else {
            setTitle("资料库");
        }
        initDoc();
    }

    private void initDoc() {
        if (TextUtils.isEmpty(mUrl)) return;
        // For images the reader container is hidden and a default picture is shown on load error.
        if (FormatUtils.getFileType(mUrl) == FormatEnum.IMG) {
            mRelativeLayout.setVisibility(View.GONE);
            Glide.with(this).load(mUrl).apply(new RequestOptions().error(R.mipmap.commom_icon_default_pic)).into(zoomableImageView);
            return;
        }
        File f = null;
        if (!TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(download)) {
            f = resolveDownloadFile(mTitle);
        }
        File fi = new File(mUrl);
        // A copy already saved under the title takes precedence over mUrl. A URL that is neither
        // an existing path nor starts with "http" (which also covers "https") displays nothing.
        if (f != null && f.exists()) {
            displayFile(f.toString(), mTitle);
            mProgress.setVisibility(View.GONE);
        } else if (fi.exists()) {
            displayFile(fi.toString(), mTitle);
            mProgress.setVisibility(View.GONE);
        } else if (mUrl.startsWith("http")) {
            downLoadFile();
        }
    }

    /**
     * Returns the title-named file only if its canonical path stays inside the Download folder.
     * For example, "../a.pdf" resolves to the parent of Download and yields null. The appended
     * separator stops a sibling folder such as "Download2" from matching. An IOException also
     * yields null.
     */
    private File resolveDownloadFile(String name) {
        File base = new File(download);
        File target = new File(base, name);
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(basePath)) {
                return target;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true if the folder exists or is created. mkdir creates only the last path segment.
     */
    boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    private void downLoadFile() {
        isFolderExists(download);
        OkHttpClient okHttp = new OkHttpClient.Builder().addNetworkInterceptor(new InterNetInterceptor()).build();
        Request request = new Request.Builder().url(mUrl).build();
        Call call = okHttp.newCall(request);
        // Callbacks run on an OkHttp worker thread, which is why the display step later goes
        // through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("MainActivity", e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success response is closed and dropped, leaving nothing displayed.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                writeFile(response);
            }
        });
    }

    public class InterNetInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Wraps the body so that reading it in writeFile drives ProgBar progress.
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new ProgressResponsBody(originalResponse.body(), new ProgBar()))
                    .build();
        }
    }

    private void writeFile(Response response) {
        // The target is resolved again here, so an empty or out-of-folder title discards the body
        // without writing.
        final File f = TextUtils.isEmpty(mTitle) ? null : resolveDownloadFile(mTitle);
        if (f == null) {
            response.body().close();
            return;
        }
        InputStream is = response.body().byteStream();
        int len = 0;
        FileOutputStream fs = null;
        boolean done = false;
        try {
            fs = new FileOutputStream(f);
            // Copies in 2048-byte chunks until read returns -1.
            byte[] buffer = new byte[2048];

            while ((len = is.read(buffer)) != -1) {
                fs.write(buffer, 0, len);
            }
            is.close();
            fs.flush();
            fs.close();
            done = true;

        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the copy succeeded, closing both streams again before choosing
            // between display and delete.
            try {
                if (is != null)
                    is.close();
                if (fs != null) {
                    fs.flush();
                    fs.close();
                }

                // The reader is opened only after a complete write; a partial file is removed.
                if (done) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayFile(f.toString(), mTitle);
                        }
                    });
                } else {
                    f.delete();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call adds a new reader view that fills the container and hides the image view. The file
     * is opened only if the temp folder exists or can be created.
     */
    private void displayFile(String filePath, String fileName) {
        mTbsReaderView = new TbsReaderView(this, this);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRelativeLayout.addView(mTbsReaderView, p);
        zoomableImageView.setVisibility(View.GONE);
        File mFile = new File(tbsReaderTemp);
        if (!mFile.exists() && !mFile.mkdir())
            return;
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        // The extension comes from the display name first. A title "report" with a path ending
        // ".docx" falls back to the path and gives "docx".
        String ext = getFileType(fileName);
        if (TextUtils.isEmpty(ext)) {
            ext = getFileType(filePath);
        }
        // On the first failed pre-open, X5 is reset and re-initialised. A successful view init
        // reruns initDoc, which reaches this point again with fristLoad false, so no second reset
        // occurs.
        if (mTbsReaderView.preOpen(ext, false)) {
            mTbsReaderView.openFile(bundle);
        } else if (fristLoad) {
            fristLoad = false;
            QbSdk.reset(getApplicationContext());
            QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Log.e("--------", "core finish");
                }

                @Override
                public void onViewInitFinished(boolean b) {
                    if (b) {
                        initDoc();
                    }
                    Log.e("--------", "view finish" + b);
                }
            });
        }
    }

    private String getFileType(String fileName) {
        String fileType = "";

        if (TextUtils.isEmpty(fileName)) {
            return fileType;
        }

        // "a.tar.gz" gives "gz"; a name without a dot gives an empty string.
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex <= -1) {
            return fileType;
        }

        fileType = fileName.substring(dotIndex + 1);
        return fileType;
    }

    private class ProgBar implements ProgressListener {
        @Override
        public void onProgress(final int progress, long total) {
            // The interceptor reports progress from a network thread, so updates are posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setProgressValue(progress);
                }
            });
        }

        @Override
        public void onDone(long total) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    private void setProgressValue(int i) {
        mProgress.setProgress(i);
        // At 100 or more the bar is hidden and reset to 0; a value such as 45 shows the bar at 45.
        if (i >= 100) {
            mProgress.setVisibility(View.GONE);
            mProgress.setProgress(0);
        } else {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader exists only after displayFile has run, hence the null check before stopping
        // it.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
