/*
 * Opens a remote attachment for preview, using a local cache keyed by the MD5 of its URL.
 * downloadFile checks the URL's last segment, reuses a cached file if one exists, and otherwise
 * downloads it with OkHttp while showing throttled progress. Both paths end in openFile, which
 * picks the handling by extension: office and PDF files open directly, and zip archives are
 * unpacked and listed. Any other extension leads to an unsupported-format toast. The View here is
 * standalone and does not extend BaseView.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.okhttputils.FileCallBack;
import com.quavanor.mobile.okhttputils.OkHttpUtils;
import com.quavanor.mobile.utils.FileUtils;
import com.quavanor.mobile.utils.MD5Utils;
import com.quavanor.nh.ddxf.pojo.CommonAttach;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Desction:文件打开操作
 */
public interface IFileContract {

    /**
     * The model type is the bare BaseModel, because this presenter calls no model methods; all
     * network work goes through OkHttpUtils.
     */
    class Presenter extends BasePresenter<BaseModel,View>{

        private static final String fileDir = CommonConstant.FILE_CACHE_PATH;

        /**
         * The progress percentage last passed as the display threshold. It is reset to 0 at the
         * start of each download.
         */
        private int mProgress;

        /**
         * 下载到本地
         */
        public void downloadFile(final CommonAttach attach) {
            final String webUrl = attach.getUrl();
            // An attachment with no URL is skipped without any message to the user.
            if(webUrl == null){
                return;
            }

            // Splitting on "/" yields zero parts only for a URL made entirely of slashes, and in
            // that case nothing is shown.
            String[] tempStr = webUrl.split("/");
            if(tempStr.length>0) {
                String[] tempName = tempStr[tempStr.length - 1].split("\\.");
                // The last segment must contain exactly one dot. For example, "report.pdf" gives
                // two parts and goes on, while "report.v2.pdf" gives three parts and leads to a
                // load-failure toast.
                if (tempName.length == 2) {
                    final String md5Name = MD5Utils.toMd5(webUrl);
                    final String format = FileUtils.getExtensionName(webUrl);
                    // The cache file name is the MD5 of the full URL plus the extension, so the
                    // same URL always maps to the same file and a second request skips the
                    // download.
                    final String realName = md5Name + "." + format;
                    final File file = new File(fileDir + realName);
                    // A cached file opens right away, without showing a progress message.
                    if (file.exists()) {//已存在
                        openFile(attach.getTitile(), md5Name, format);
                    } else {//下载
                        mView.showProgressMsg("打开预览...");
                        mProgress = 0;

                        Request request = new Request.Builder().url(webUrl).get().build();

                        OkHttpUtils.getInstance().execute(new OkHttpClient().newCall(request), new FileCallBack(fileDir, realName) {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A partial file left by the failed download is deleted, so the
                                // exists check in downloadFile will not later treat it as a cached
                                // copy.
                                File file = new File(fileDir + realName);
                                if (file.exists()) {
                                    file.delete();
                                }
                                mView.showToast("获取文件失败，无法预览");
                                mView.closeProgressMsg();
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // The file is opened first and the progress message is closed
                                // after that.
                                openFile(attach.getTitile(), md5Name, format);
                                mView.closeProgressMsg();
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                // The library reports progress as a fraction, so multiplying by
                                // 100 gives a percentage.
                                float totalProgress = progress * 100;
                                if (totalProgress > mProgress) {
                                    mView.showProgressMsg("打开进度" + totalProgress + "%");
                                    // This raises the threshold by a random step between 1 and 5
                                    // and truncates it to an int. For example, 0 becomes a value
                                    // from 1 to 4, which limits how often the message is updated.
                                    mProgress += (1 + Math.random() * 4);
                                }
                            }
                        });
                    }
                } else {
                    mView.showToast("加载文件失败");
                }
            }

        }

        /**
         * 打开下载的文件
         */
        private void openFile(String title,String fileName, String ext) {
            final String realName = fileName + "." + ext;
            // The check uses contains, not equality, so extensions such as "docx", "xlsx" and
            // "pptx" are accepted as well.
            if (ext.contains("doc") || ext.contains("xls") || ext.contains("pdf") ||
                    ext.contains("ppt")) {
                mView.openFile(title,fileDir + realName);
            } else if (ext.contains("zip")) {
                // The archive is unpacked into a cache folder named after the MD5 name, and the
                // list of files that comes back is handed to the view.
                List<String> files = FileUtils.unZip(fileDir + realName, fileDir + fileName);
                mView.showZipFiles(title,files);
            } else {
                mView.showToast("文件格式不支持，无法预览");
            }
        }
    }

    interface View{
        void showProgressMsg(String msg);

        void showZipFiles(String title,List<String> files);

        void closeProgressMsg();

        void showToast(String msg);

        void openFile(String title,String path);
    }
}
