/*
 * Base for the HTTP models. getService and getNewService build a Retrofit service for the shared
 * base URL with the old or new header set. addFlowable and addNewFlowable run a request on the io
 * scheduler, deliver on the main thread, pass errors through HttpResponseFunc, and feed a
 * subscriber that routes results to an IRequestResult. addNewFlowable also unwraps CommonResponse
 * with FddPayLoad first.
 */
package com.quavanor.mobile.net;

import android.text.TextUtils;
import android.util.Log;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.event.OrgChangeEvent;
import com.quavanor.mobile.iface.FddPayLoad;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.okhttputils.ExceptionHandle;
import com.quavanor.mobile.okhttputils.HttpResponseFunc;
import com.quavanor.mobile.utils.NetworkUtils;
import com.prinonia.net.api.CommonResponse;
import com.prinonia.net.api.NetFault;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseHttpModel {

    /**
     * Differs from getNewService only in taking its headers from getHeader instead of
     * getNewHeader.
     */
    protected <T> T getService(Class<T> tClass) {
        return NetworkUtils.getInstance().configRetrofit(tClass, CommonConstant.getInstance().getUrl(),
                CommonConstant.getInstance().getHeader());
    }

    protected <T> T getNewService(Class<T> tClass) {
        return NetworkUtils.getInstance().configRetrofit(tClass, CommonConstant.getInstance().getUrl(),
                CommonConstant.getInstance().getNewHeader());
    }

    protected <T> void addFlowable(Flowable<T> flowable, IRequestResult<T> requestResult) {
        // onErrorResumeNext comes after observeOn, so HttpResponseFunc converts failures before
        // the subscriber's onError sees them.
        Disposable disposable = flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<T>())
                //操作UI
                .subscribeWith(handleSubscriber(requestResult));
    }

    protected <T> void addNewFlowable(Flowable<CommonResponse<T>> flowable, IRequestResult<T> requestResult) {
        // FddPayLoad maps after observeOn, so unwrapping runs on the main thread. Any exception it
        // throws also passes through HttpResponseFunc, because the map comes before
        // onErrorResumeNext.
        Disposable disposable = flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new FddPayLoad<T>())
                .onErrorResumeNext(new HttpResponseFunc<T>())
                //操作UI
                .subscribeWith(handleSubscriber(requestResult));
    }

    private <T> ResourceSubscriber<T> handleSubscriber(final IRequestResult<T> requestResult) {
        return new ResourceSubscriber<T>() {
            @Override
            public void onNext(T t) {
                // onComplete is called before onSuccess, so a callback that clears a loading state
                // in onComplete does so before it handles the data.
                if (requestResult != null) {
                    requestResult.onComplete();
                    requestResult.onSuccess(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                // If there is no callback or no error object, the error is dropped without
                // logging.
                if (requestResult == null || e == null) {
                    return;
                }
                Log.e("netError", "------------------------------------Throwable:" + e.getMessage());
                requestResult.onComplete();
                // A server fault is looked for as the cause of the delivered error, not as the
                // error itself.
                if (e.getCause() instanceof NetFault) {
                    NetFault netFault = ((NetFault) e.getCause());
                    int errCode = netFault.getErrCode();
                    // Codes 10012 and 10001 reach onFail, with a default message if the server
                    // sent none.
                    if (errCode == 10012 || errCode == 10001) {
                        String msg = netFault.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "token失效，请重新登录";
                        }
                        requestResult.onFail(errCode, msg);
                    } else if (errCode == 10015) {
                        // Code 10015 only posts an OrgChangeEvent on EventBus, so the callback
                        // gets onComplete but never onFail.
                        EventBus.getDefault().post(new OrgChangeEvent());
                    } else {
                        String msg = netFault.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "抱歉，系统开小差啦～";
                        }
                        requestResult.onFail(netFault.getErrCode(), msg);
                    }
                } else if (e instanceof ExceptionHandle.ResponeThrowable) {
                    // A ResponeThrowable passes its own code and message to onFail.
                    requestResult.onFail(((ExceptionHandle.ResponeThrowable) e).code, ((ExceptionHandle.ResponeThrowable) e).message);
                } else {
                    // Any other error becomes code -1 with the generic message.
                    requestResult.onFail(-1, "抱歉，系统开小差啦～");
                }
            }

            // Left empty because onNext already calls the callback's onComplete for each result.
            @Override
            public void onComplete() {

            }
        };
    }
}
