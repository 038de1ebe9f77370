/*
 * Used with onErrorResumeNext, it replaces any upstream error with a Flowable that fails at once
 * with ExceptionHandle's ResponeThrowable, so subscribers see one error type.
 */
package com.quavanor.mobile.okhttputils;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * onErrorResumeNext step of the requests: re-emits the failure as a ResponeThrowable.
 */
public class HttpResponseFunc<T> implements Function<Throwable, Publisher<T>> {

    @Override
    public Publisher<T> apply(Throwable throwable) {
        return Flowable.error(ExceptionHandle.handleException(throwable));
    }
}
