/*
 * A presenter base that binds a view and a model in attachVM, handing the view's page code to the
 * model. Network calls are unwrapped by FddPayLoad, routed through HttpResponseFunc on error, then
 * dispatched by error code. Each Disposable is tracked in mRxManager. One UploadPictureUtil is
 * reused for all uploads, and each upload call replaces its data, policy and callback. cancelAll
 * disposes requests only. detachVM also cancels uploads and clears view and model, after which
 * callbacks are skipped.
 */
package com.quavanor.mobile.iface;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quavanor.media.model.BaseMedia;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.event.OrgChangeEvent;
import com.quavanor.mobile.okhttputils.ExceptionHandle;
import com.quavanor.mobile.okhttputils.HttpResponseFunc;
import com.quavanor.mobile.upload.UploadImageInfo;
import com.quavanor.mobile.upload.UploadPictureUtil;
import com.prinonia.net.api.CommonResponse;
import com.prinonia.net.api.NetFault;
import com.prinonia.net.api.rx.RxManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter<M, V> {


    protected static final String MAP_PAGE_INDEX = "pageNo";
    protected static final String MAP_PAGE_SIZE = "pageSize";

    protected static final int DATA_SUCCESS = 1;


    //每页显示的数据数量
    public static final int PAGE_SIZE = 10;


    public V mView;
    public M mModel;

    public int pageNo;

    /**
     * Holds the Disposables from addNewFlowable and addNewFlowableS; both detachVM and cancelAll
     * clear it.
     */
    public RxManager mRxManager = new RxManager();
    private UploadPictureUtil uploadHelper;
    private List<String> urlList;

    /**
     * Every attach creates a new upload helper with an empty list. The page code is copied only
     * when the model is a BaseModel and the view is a BaseView, so a BaseImplModel can put it on
     * its headers.
     */
    public void attachVM(V v, M m) {
        this.mModel = m;
        this.mView = v;
        uploadHelper = new UploadPictureUtil(new ArrayList<>(), true);
        if (mModel instanceof BaseModel && mView instanceof BaseView) {
            ((BaseModel) mModel).setPageCode(((BaseView) mView).getPageCode());
        }

    }

    /**
     * Disposes requests, then cancels any running upload, then drops view and model. Upload
     * callbacks check mView, so results arriving later are ignored.
     */
    public void detachVM() {
        mRxManager.clear();
        if (uploadHelper != null) {
            uploadHelper.cancel();
        }
        this.mView = null;
        this.mModel = null;
    }


    /**
     * Unlike detachVM, this keeps the view, the model and any upload in progress.
     */
    public void cancelAll() {
        mRxManager.clear();
    }

    /**
     * The callback type for imgUpload. On success it receives one result path per uploaded image,
     * in the order of the helper's results.
     */
    public interface ImageUploadCallBack {
        void uploadSucceed(List<String> urlList);

        void uploadPartSucceed(List<String> imagePathList);

        void uploadFailed(String failReason);
    }

    /**
     * The callback type for imgMediaUpload. It receives the UploadImageInfo objects from the
     * helper unchanged.
     */
    public interface ImageMediaUploadCallBack {
        void uploadSucceed(List<UploadImageInfo> uploadImageInfos);

        void uploadPartSucceed(List<UploadImageInfo> uploadImageInfos);

        void uploadFailed(String failReason);
    }


    /***
     * 初始化数据包转换
     * @param <T>
     * @return
     */
    public <T> Function<CommonResponse<T>, T> initDisposableMap(Flowable<CommonResponse<T>> flowable) {
        return new FddPayLoad<>();
    }

    /**
     * Applies the threading and unwrapping steps without subscribing or tracking. The caller owns
     * the subscription. A null input gives a null result.
     */
    protected <T> Flowable<T> mapFlowable(Flowable<CommonResponse<T>> flowable) {
        if (flowable == null) {
            return null;
        }
        return flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(initDisposableMap(flowable));
    }

    public <T> void addNewFlowable(Flowable<CommonResponse<T>> flowable, IRequestResult<T> mIRequestResult) {
        if (mView == null || flowable == null) {
            return;
        }
        Disposable disposable = flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(initDisposableMap(flowable))
                .onErrorResumeNext(new HttpResponseFunc<T>())
                .subscribeWith(new ResourceSubscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        if (mView != null && mIRequestResult != null) {
                            // onComplete is sent before the result, so progress UI can close
                            // before the data is handled.
                            mIRequestResult.onComplete();
                            mIRequestResult.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Ends silently when there is no view, no callback or no throwable; the
                        // callback gets nothing in that case.
                        if (mView == null || mIRequestResult == null || t == null) {
                            return;
                        }
                        Log.e("netError", "------------------------------------Throwable:" + t.getMessage());
                        mIRequestResult.onComplete();
                        // The NetFault is expected as the cause of the delivered error, not as the
                        // error itself.
                        if (t.getCause() instanceof NetFault) {
                            NetFault mException = (NetFault) t.getCause();
                            int errCode = mException.getErrCode();
                            //token过期
                            if (errCode == 10001 || errCode == 10012 || errCode == 1002) {
                                String msg = (mException.getMessage() == null || mException.getMessage().isEmpty()) ? "登录失效，请重新登录" : mException.getMessage();
                                ((BaseView) mView).showToast(msg);
                                Intent intent = new Intent();
                                intent.setAction("app_exit");
                                if (mView != null && ((BaseView) mView).getMyContext() != null) {
                                    ((BaseView) mView).getMyContext().sendBroadcast(intent);
                                }
                            } else if (errCode == 10015) {
                                EventBus.getDefault().post(new OrgChangeEvent());
                            } else {
                                String errorMsg = mException.getMessage();
                                // An empty server message is replaced with the generic apology
                                // text before onFail.
                                errorMsg = TextUtils.isEmpty(errorMsg) ? "抱歉，系统开小差啦～" : errorMsg;
                                mIRequestResult.onFail(mException.getErrCode(), errorMsg);
                            }
                        } else if (t instanceof ExceptionHandle.ResponeThrowable) {
                            // The code and message are passed through from the ResponeThrowable
                            // unchanged.
                            mIRequestResult.onFail(((ExceptionHandle.ResponeThrowable) t).code, ((ExceptionHandle.ResponeThrowable) t).message);
                        } else {
                            mIRequestResult.onFail(-1, "抱歉，系统开小差啦～");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mRxManager.add(disposable);
    }


    /**
     * mediaList must not be null. Each ImageMedia path becomes an UploadImageInfo. The shared
     * helper is created only if attachVM did not create it; otherwise its data is replaced. The
     * policy and callback are set before startUpload.
     */
    protected void imgUpload(List<ImageMedia> mediaList, int policy, ImageUploadCallBack uploadCallBack) {
        ArrayList<UploadImageInfo> uploadImageList = new ArrayList<>();
        for (ImageMedia mediaItem : mediaList) {
            uploadImageList.add(new UploadImageInfo(mediaItem.path));
        }
        if (uploadHelper == null) {
            uploadHelper = new UploadPictureUtil(uploadImageList, true);
        } else {
            uploadHelper.setData(uploadImageList);
        }
        uploadHelper.setPolicy(policy);
        uploadHelper.setCallback(new UploadPictureUtil.Callback() {
            @Override
            public void updateCurrentProgress(int totalProgress, int currentProgress) {

            }

            @Override
            public void updateTotalProgress(int totalProgress) {

            }

            @Override
            public void uploadResult(boolean result, List<UploadImageInfo> results) {
                // Results are dropped once the view is detached. A failure passes only a fixed
                // message, with no reason per file.
                if (mView != null) {
                    if (result) {
                        List<String> urlList = new ArrayList<>();
                        for (UploadImageInfo item : results) {
                            // For example, two uploaded images give a two-element list, each entry
                            // being getResultPath of one result.
                            urlList.add(item.getResultPath());
                        }
                        uploadCallBack.uploadSucceed(urlList);
                    } else {
                        uploadCallBack.uploadFailed("上传图片失败");
                    }
                }
            }
        });
        uploadHelper.startUpload();
    }

    protected void imgUpload(List<ImageMedia> mediaList, ImageUploadCallBack uploadCallBack) {
        // Uses policy 10003, the same value imgMediaUpload always sets.
        imgUpload(mediaList, 10003, uploadCallBack);
    }

    /**
     * Same flow as imgUpload, but the caller supplies UploadImageInfo objects and gets the
     * helper's results back unchanged.
     */
    protected void imgMediaUpload(List<UploadImageInfo> mediaList, ImageMediaUploadCallBack uploadCallBack) {
        if (uploadHelper == null) {
            uploadHelper = new UploadPictureUtil(mediaList, true);
        } else {
            uploadHelper.setData(mediaList);
        }
        uploadHelper.setPolicy(10003);
        uploadHelper.setCallback(new UploadPictureUtil.Callback() {
            @Override
            public void updateCurrentProgress(int totalProgress, int currentProgress) {

            }

            @Override
            public void updateTotalProgress(int totalProgress) {

            }

            @Override
            public void uploadResult(boolean result, List<UploadImageInfo> results) {
                if (mView != null) {
                    if (result) {
                        uploadCallBack.uploadSucceed(results);
                    } else {
                        uploadCallBack.uploadFailed("上传图片失败");
                    }
                }
            }
        });
        uploadHelper.startUpload();
    }

    /**
     * A null list gives an empty, mutable list.
     */
    protected List<String> getImgPathList(List<ImageMedia> imageRes) {
        List<String> items = new ArrayList<>();
        if (imageRes != null) {
            for (BaseMedia item : imageRes) {
                items.add(item.path);
            }
        }
        return items;
    }

    protected List<ImageMedia> getMediaListByUrls(List<String> urls) {
        // Null or empty input returns the shared immutable empty list, so callers must not add to
        // it. Otherwise a new mutable list is built.
        if (urls == null || urls.isEmpty()) {
            return Collections.emptyList();
        }
        List<ImageMedia> mediaList = new ArrayList<>();
        for (String item : urls) {
            mediaList.add(new ImageMedia(item));
        }
        return mediaList;
    }

    /**
     * RxJava请求，返回单个字符串
     *
     * @param flowable
     * @param mIRequestResult
     */
    protected void addNewFlowableS(Flowable<String> flowable, IRequestResult<String> mIRequestResult) {
        // Plain String stream: there is no FddPayLoad unwrapping and no HttpResponseFunc.
        // mIRequestResult is used below without a null check.
        if (mView == null || flowable == null) {
            return;
        }
        Disposable disposable = flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String t) {
                        if (mView != null) {
                            mIRequestResult.onComplete();
                            mIRequestResult.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView == null) {
                            return;
                        }
                        Log.d("", "------------------------------------Throwable:" + t.getMessage());
                        mIRequestResult.onComplete();
                        // The throwable itself is tested for NetFault here, not its cause. An
                        // empty message falls back to a default text.
                        if (t instanceof NetFault) {
                            NetFault mException = (NetFault) t;
                            String errorMsg = t.getMessage();
                            errorMsg = TextUtils.isEmpty(errorMsg) ? "服务走神了，请稍后再试" : errorMsg;
                            mIRequestResult.onFail(mException.getErrCode(), errorMsg);
                        } else {
                            mIRequestResult.onFail(-1, "服务走神了，请稍后再试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onNext already calls onComplete. After one emitted value followed by
                        // completion, the callback therefore receives onComplete twice.
                        mIRequestResult.onComplete();
                    }
                });
        mRxManager.add(disposable);
    }
}
