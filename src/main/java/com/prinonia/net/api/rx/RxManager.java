/*
 * Gathers the Disposables of running Rx subscriptions into one CompositeDisposable, so one clear()
 * call cancels them all.
 */
package com.prinonia.net.api.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the requests of one presenter so that they can be dropped together.
 */
public class RxManager {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void clear() {
        // clear disposes of everything added so far and still accepts later add calls.
        mDisposables.clear();
    }
}
