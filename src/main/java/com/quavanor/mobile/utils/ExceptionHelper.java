/*
 * Installs one process-wide handler for uncaught exceptions that logs each one through LogUtils
 * and then passes it on to whatever default handler was set before it.
 */
package com.quavanor.mobile.utils;

/**
 * Logs uncaught exceptions through LogUtils before handing them to the previous handler.
 */
public class ExceptionHelper implements Thread.UncaughtExceptionHandler {

    private static ExceptionHelper sInstance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private boolean mInstalled;

    public static synchronized ExceptionHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ExceptionHelper();
        }
        return sInstance;
    }

    public void init() {
        if (!mInstalled) {
            // The flag makes repeated calls do nothing; otherwise a second call would record this
            // object as its own previous handler and forward to itself without end.
            mInstalled = true;
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.logException("uncaught", e);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
