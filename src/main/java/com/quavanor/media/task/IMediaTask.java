/*
 * Loads media for a bucket through a ContentResolver and delivers them to a callback.
 */
package com.quavanor.media.task;

import android.content.ContentResolver;

import com.quavanor.media.model.BaseMedia;

public interface IMediaTask<T extends BaseMedia> {
    void load(ContentResolver cr, String bucketId,IMediaCallback<T> callback);
}
