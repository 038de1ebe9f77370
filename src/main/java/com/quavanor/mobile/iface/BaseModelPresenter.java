/*
 * A generic presenter base linking a view and a model. The model comes from TUtil in the
 * constructor or from attachModel. Network Flowables subscribe on the IO scheduler and deliver on
 * the main thread. Their Disposables go into one RxManager, so detachVM can dispose them all
 * before clearing view and model. Results arriving after detach are dropped. Two token-expiry
 * codes produce a toast and an app_exit broadcast in place of onFail.
 */
package com.quavanor.mobile.iface;

import android.content.Intent;
import android.util.Log;

import com.quavanor.mobile.base.TUtil;
import com.prinonia.net.api.CommonResponse;
import com.prinonia.net.api.NetFault;
import com.prinonia.net.api.PayLoad;
import com.prinonia.net.api.rx.RxManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

public abstract class BaseModelPresenter<M, V> {

    protected static final String MAP_PAGE_INDEX = "pageNo";
    protected static final String MAP_PAGE_SIZE = "pageSize";

    //每页显示的数据数量
    protected static final int PAGE_SIZE = 10;

    protected V mView;
    protected M mModel;
    /**
     * Nothing in this class reads or writes pageNo.
     */
    protected int pageNo;

    /**
     * Collects every Disposable created by addNewFlowable; detachVM clears it.
     */
    private RxManager mRxManager = new RxManager();

    protected BaseModelPresenter() {
        // The model comes from TUtil.getT(this, 0), and attachModel can replace it later.
        this.mModel = TUtil.getT(this, 0);
    }

    public void attachView(V mView) {
        this.mView = mView;
    }

    protected void attachModel(M mModel) {
        this.mModel = mModel;
    }

    /**
     * Disposes pending requests before the view is nulled. Subscriber callbacks also check mView,
     * so a late emission is ignored.
     */
    public void detachVM() {
        mRxManager.clear();
        this.mView = null;
        this.mModel = null;
    }

    /***
     * 新RxJava请求回来的
     * @param flowable
     * @param mIRequestResult
     * @param <T>
     */
    protected <T> void addNewFlowable(Flowable<CommonResponse<T>> flowable, IRequestResult<T> mIRequestResult) {
        // With no view attached, the request is never subscribed. A null mIRequestResult still
        // lets the request run, but its outcome is discarded.
        if (mView == null || flowable == null) {
            return;
        }
        // map(PayLoad) comes after observeOn, so unwrapping the response runs on the main thread,
        // not on IO.
        Disposable disposable = flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new PayLoad<T>())
                .subscribeWith(new ResourceSubscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        if (mView != null && mIRequestResult != null) {
                            // onComplete always comes before onSuccess here, and before onFail on
                            // errors, so the callback can close progress UI first.
                            mIRequestResult.onComplete();
                            mIRequestResult.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView == null || mIRequestResult == null) {
                            return;
                        }
                        Log.e("", "Network request failed---Throwable:" + t.getMessage());
                        mIRequestResult.onComplete();
                        if (t instanceof NetFault) {
                            NetFault mException = (NetFault) t;
                            // Codes 10001 and 10012 show the server message, or a default re-login
                            // text when it is empty. They then broadcast app_exit and do not call
                            // onFail. mView is cast to BaseView without a check, so the view must
                            // implement it.
                            if (mException.getErrCode() == 10001 || mException.getErrCode() == 10012) {
                                String msg = (t.getMessage() == null || t.getMessage().isEmpty()) ? "token失效，请重新登录" : t.getMessage();
                                ((BaseView) mView).showToast(msg);
                                // token失效，广播通知应用退出
                                Intent intent = new Intent();
                                intent.setAction("app_exit");
                                ((BaseView) mView).getMyContext().sendBroadcast(intent);
                            } else {
                                String errorMsg = t.getMessage();
                                mIRequestResult.onFail(mException.getErrCode(), errorMsg);
                            }
                        } else {
                            // Any error that is not a NetFault reaches the callback as code -1
                            // with a fixed generic message.
                            mIRequestResult.onFail(-1, "抱歉，系统开小差啦～");
                        }
                    }

                    // A Flowable that completes without emitting triggers no IRequestResult
                    // callback at all.
                    @Override
                    public void onComplete() {

                    }
                });
        mRxManager.add(disposable);
    }

}
