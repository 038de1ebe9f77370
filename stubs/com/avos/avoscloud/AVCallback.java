// Stand-in for LeanCloud 4.x: the callback of an SDK call: a result or an error.
package com.avos.avoscloud;

public abstract class AVCallback<T> {

    public void internalDone(T returnValue, AVException e) {
        internalDone0(returnValue, e);
    }

    public void internalDone(AVException e) {
        internalDone0(null, e);
    }

    protected abstract void internalDone0(T returnValue, AVException e);
}
