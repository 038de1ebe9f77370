package com.quavanor.media.task;

import com.quavanor.media.model.BaseMedia;

import java.util.List;

/**
 * Callback for delivering loading result to Presenter
 */
public interface IMediaCallback<T extends BaseMedia> {
    /**
     * ImageTask always passes a non-null list, which is empty when no row matched.
     */
    void deliverMedias(List<T> result);

}
