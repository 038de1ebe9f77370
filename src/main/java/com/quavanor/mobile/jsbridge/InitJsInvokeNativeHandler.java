/*
 * Carries out the native side of JS bridge commands. These cover title bar text and icons, project
 * picking, sharing, and choosing and uploading images and videos. Commands arrive through the
 * InitJsInvokeNativeBaseHandler overrides. Uploads end by serializing GalleryPickEntity lists to
 * JSON and passing them to the base class's mInitJsInvokeCallback. mTitleBar, bridgeWebView and
 * event are assigned from outside, and the title and video paths use them without first checking
 * them.
 */
package com.quavanor.mobile.jsbridge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.dialog.ChooseItemDialog;
import com.quavanor.mobile.entities.ShareConfigInfo;
import com.quavanor.mobile.event.KeyValue;
import com.quavanor.mobile.event.SelectVideoEvent;
import com.quavanor.mobile.ui.activity.ShareVrActivity;
import com.quavanor.mobile.upload.UploadImageInfo;
import com.quavanor.mobile.upload.UploadPictureUtil;
import com.quavanor.mobile.upload.UploadVideoUtil;
import com.quavanor.mobile.upload.VideoUploadCallBack;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper;
import com.prinonia.web.jsbridge.BridgeWebView;
import com.prinonia.web.jsbridge.InitJsInvokeNativeBaseHandler;
import com.prinonia.web.jsbridge.entity.BridgeData;
import com.prinonia.web.jsbridge.entity.ContentEntity;
import com.prinonia.web.jsbridge.entity.GalleryPickEntity;
import com.prinonia.web.jsbridge.entity.ParamsInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InitJsInvokeNativeHandler extends InitJsInvokeNativeBaseHandler implements VideoUploadCallBack {
    BridgeWebView bridgeWebView;
    public BaseActivity activity;
    /**
     * Must be assigned before titleBarRight or titleBarSecondRight is called, because those
     * methods use it without a null check.
     */
    public TitleBar mTitleBar;
    /**
     * Supplies the size and duration for video transcoding and the key that is reported back, so
     * it must be set before a video upload starts.
     */
    public SelectVideoEvent event;
    /**
     * Created on the first image upload and reused afterwards, with its data, policy and callback
     * replaced on each call.
     */
    private UploadPictureUtil uploadHelper;
    UploadVideoUtil mUploadVideoUtil;
    private ChooseItemDialog mChooseImgVideoItemDialog = null;

    public InitJsInvokeNativeHandler(BaseActivity activity) {
        this.activity = activity;

    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    @Override
    protected void titleBarRight(String text, float iconSize) {
        // A positive iconSize treats text as an icon of that size, and zero or less sets plain
        // right-hand text.
        if (iconSize > 0) {
            mTitleBar.showTextViewIcon(mTitleBar.mTvRight, text, iconSize);
        } else {
            mTitleBar.setRightText(text);
        }
    }

    @Override
    protected void titleBarSecondRight(String text, float iconSize) {
        if (iconSize > 0) {
            mTitleBar.showTextViewIcon(mTitleBar.mTvRightSecondary, text, iconSize);
        } else {
            mTitleBar.mTvRightSecondary.setText(text);
        }
    }

    @Override
    protected void titleBarCenter(ContentEntity contentEntity) {
        if (mTitleBar == null || mTitleBar.mTvTitle == null) {
            return;
        }
        // With at least two render entries, the first is used as an icon or title and the second
        // as a subtitle. If the first contains "&", the icon-font view is passed first.
        if (contentEntity.getRender() != null && contentEntity.getRender().size() > 1) {
            String icon = contentEntity.getRender().get(0);
            String subtitle = contentEntity.getRender().get(1);
            if (icon.contains("&")) {
                mTitleBar.showTextViewIcon(mTitleBar.tbIconfont, mTitleBar.mTvTitle, icon, subtitle, contentEntity.getIconColor(), contentEntity.getIconSize());
            } else {
                // 处理需要显示副标题(标题换行显示)的情况
                if (!TextUtils.isEmpty(subtitle) && subtitle.contains("\n")) {
                    mTitleBar.setTitleText(icon);
                    mTitleBar.setSecondaryTitleText(subtitle);
                } else {
                    mTitleBar.showTextViewIcon(mTitleBar.mTvTitle, mTitleBar.tbIconfont, icon, subtitle, contentEntity.getIconColor(), contentEntity.getIconSize());
                }
            }
        } else if (!StringUtils.isNull(contentEntity.getIcon())) {
            mTitleBar.showTextViewIcon(mTitleBar.mTvTitle, contentEntity.getIcon(), contentEntity.getIconColor(), contentEntity.getIconSize());
        } else {
            mTitleBar.showTextViewIconFont(mTitleBar.mTvTitle, contentEntity.getText());
        }
        // Tapping the title invokes the page's centListenEvent handler, but only once a web view
        // has been set.
        mTitleBar.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bridgeWebView != null) {
                    bridgeWebView.callHandler(centListenEvent, "", null);
                }
            }
        });
    }

    @Override
    protected void selectProject() {
        // Request code 4002 identifies the project-picker result.
        ARouterUtils.INSTANCE.chooseProject(activity, 4002, true);
    }

    @Override
    protected void shareContent(String data) {
        Gson gson = new Gson();
        try {
            // If the JSON does not parse into a ShareConfigInfo, the exception is dropped and no
            // share screen opens.
            ShareConfigInfo shareConfigInfo = gson.fromJson(data, ShareConfigInfo.class);
            showVrShareDialog(shareConfigInfo);
        } catch (Exception e) {
        }
    }

    @Override
    protected void videoOrImgUpload(BridgeData data) {
        // Images are gathered into one batch, but the first video starts its own upload and stops
        // the scan. For [image, video, image], only the first image is batched.
        if (data.getParams().getData() != null) {
            List<UploadImageInfo> imageInfos = new ArrayList<>();
            for (GalleryPickEntity entity : data.getParams().getData()) {
                if ("image".equals(entity.getType())) {
                    imageInfos.add(new UploadImageInfo(entity.getKey()));

                } else if ("video".equals(entity.getType())) {
                    videoUpload(entity.getKey(), data.getParams().isLoadding());
                    break;
                }
            }
            if (imageInfos.size() > 0) {
                imgMediaUpload(imageInfos, data.getParams().isLoadding(), data.getParams().getPolicy());
            }

        }
    }

    @Override
    protected void onClickImageAdd(int maxounts) {
        ImagePickerHelper imagePickerHelper = activity.getImagePickerHelper();
        if (imagePickerHelper != null) {
            imagePickerHelper.startMultiChoiceImage(activity, maxounts, true);
        }
    }

    @Override
    protected void onClickMediaAdd(int maxSize, int minDuration, int maxDuration, String filterTitle) {
        // The int limits are widened to long extras, and the result comes back under request code
        // 10001.
        ARouter.getInstance().build("/project/page/select_video").withLong("extra_max_size", maxSize)
                .withLong("extra_min_duration", minDuration).withLong("extra_max_duration", maxDuration)
                .withString("extra_filter_title", filterTitle).navigation(activity, 10001);
    }

    /**
     * The loading flag is applied only when the util is first created; later calls reuse it.
     * Transcoding uses the size and duration from event.
     */
    private void videoUpload(String originalPath, boolean loading) {
        if (mUploadVideoUtil == null) {
            mUploadVideoUtil = new UploadVideoUtil(activity);
            mUploadVideoUtil.setCallback(this);
            mUploadVideoUtil.setLoading(loading);
        }
        mUploadVideoUtil.videoTranscoder(originalPath, event.size, event.duration);
    }

    @Override
    protected void showImgVideoDialog(ParamsInfo params) {
        List<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue("图片", 1, true));
        keyValues.add(new KeyValue("视频", 2, true));
        mChooseImgVideoItemDialog = new ChooseItemDialog();
        mChooseImgVideoItemDialog.setTitle("选择图片或视频");
        mChooseImgVideoItemDialog.setKeyValues(keyValues);
        mChooseImgVideoItemDialog.setOnItemClickListener(new ChooseItemDialog.OnDialogItemClickListener() {
            @Override
            public void onItemSelect(@NotNull KeyValue keyValue) {
                if (keyValue.getValue() == 1) {
                    if (params.getSelected() != null) {
                        // The picker limit is the remaining room: a maximum of 9 with 3 already
                        // selected allows 6 more.
                        onClickImageAdd(params.getMaximum() - params.getSelected().size());
                    } else {
                        onClickImageAdd(params.getMaximum());
                    }

                } else {
                    onClickMediaAdd(params.getMaxSize(), params.getMinDuration(), params.getMaxDuration(), params.getFilterTitle());
                }
            }
        });
        mChooseImgVideoItemDialog.show(activity.getSupportFragmentManager(), "map_imgVideo");

    }

    /**
     * On failure, path holds a message that is shown as a toast. On success, one video entry is
     * returned whose key comes from event.path.
     */
    @Override
    public void onUploadVideoSuccess(boolean succeed, String path) {
        if (succeed) {
            if (mInitJsInvokeCallback != null) {
                List<GalleryPickEntity> entities = new ArrayList<>();
                GalleryPickEntity entity = new GalleryPickEntity();
                entity.setUrl(path);
                entity.setType("video");
                entity.setKey(event.path);
                entities.add(entity);
                mInitJsInvokeCallback.onCallBack(new Gson().toJson(entities));
            }

        } else {
            activity.toShowToast(path);
        }
    }

    protected void imgMediaUpload(List<UploadImageInfo> imgData, boolean loadding, int policy) {
        if (loadding) {
            activity.toShowProgressMsg("正在上传图片...");
        }

        if (uploadHelper == null) {
            uploadHelper = new UploadPictureUtil(imgData, true);
        } else {
            uploadHelper.setData(imgData);
        }
        // A policy of zero or less falls back to 10001.
        if (policy > 0) {
            uploadHelper.setPolicy(policy);
        } else {
            uploadHelper.setPolicy(10001);
        }
        uploadHelper.setCallback(new UploadPictureUtil.Callback() {
            @Override
            public void updateCurrentProgress(int position, int progress) {

            }

            @Override
            public void updateTotalProgress(int progress) {

            }

            @Override
            public void uploadResult(boolean success, List<UploadImageInfo> datas) {
                // The progress message is closed only if it was opened, which matches the loadding
                // flag captured when the upload started.
                if (loadding) {
                    activity.toCloseProgressMsg();
                }

                List<GalleryPickEntity> entities = new ArrayList<>();

                // A successful upload returns one code-1 entry per image, keyed by its original
                // path. A failure returns a single code-2 entry with an empty URL and key.
                if (success) {
                    if (mInitJsInvokeCallback != null) {
                        for (UploadImageInfo item : datas) {
                            GalleryPickEntity entity = new GalleryPickEntity();
                            entity.setUrl(item.getResultPath());
                            entity.setType("image");
                            entity.setCode(1);
                            entity.setKey(item.getOriginPath());
                            entities.add(entity);

                        }
                        mInitJsInvokeCallback.onCallBack(new Gson().toJson(entities));
                    }
                } else {
                    if (mInitJsInvokeCallback != null) {
                        GalleryPickEntity entity = new GalleryPickEntity();
                        entity.setUrl("");
                        entity.setType("image");
                        entity.setCode(2);
                        entity.setKey("");
                        entities.add(entity);
                        mInitJsInvokeCallback.onCallBack(new Gson().toJson(entities));
                    }
                }
            }
        });
        uploadHelper.startUpload();
    }


    /**
     * Opens ShareVrActivity with the config as an extra, and does nothing when the config or the
     * activity is null.
     */
    private void showVrShareDialog(ShareConfigInfo shareConfigInfo) {
        if (shareConfigInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShareVrActivity.class);
        intent.putExtra("shareConfig", shareConfigInfo);
        activity.startActivity(intent);
    }

}
