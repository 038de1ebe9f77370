/*
 * Entry point for loading images. loadMedia builds a new ImageTask on every call and wraps its
 * load in a Runnable handed to FddMediaExecutor.runTask, so results reach the caller only through
 * the IMediaCallback passed to the task.
 */
package com.quavanor.media;

import android.content.ContentResolver;

import com.quavanor.media.task.IMediaCallback;
import com.quavanor.media.task.IMediaTask;
import com.quavanor.media.task.impl.ImageTask;
import com.quavanor.media.util.FddMediaExecutor;

/**
 * 图片加载入口
 */

public class FddMediaManager {

    private FddMediaManager() {
    }

    private static class SingletonHolder {
        private static final FddMediaManager sFddMediaManager = new FddMediaManager();
    }

    public static FddMediaManager getInstance() {
        return SingletonHolder.sFddMediaManager;
    }
    /**
     * 加载手机上所有的图片
     *
     * @param cr       contentResolver
     * @param callback 结果回调
     */
    public void loadMedia(final ContentResolver cr, final String albumId,final IMediaCallback callback) {
        // cr, albumId and callback are declared final so the anonymous Runnable below can capture
        // them.
        final IMediaTask task = new ImageTask();
        FddMediaExecutor.getInstance().runTask(new Runnable() {
            @Override
            public void run() {
                task.load(cr, albumId,callback);
            }
        });
    }

}
