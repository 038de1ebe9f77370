/*
 * Pairs a view that supplies a ContentResolver and shows albums, media and pick results with a
 * presenter that loads the media of a bucket and marks which media are selected.
 */
package com.quavanor.media.presenter;

import android.content.ContentResolver;

import com.quavanor.media.model.Album;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.media.presenter.base.BasePresenter;
import com.quavanor.media.presenter.base.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface FddMediaContract {
    interface View extends BaseView<Presenter> {

        ContentResolver getAppContentResolver();

        void showAlbum(List<Album> albumList);

        void showMedia(List<ImageMedia> mediaList);

        void onCompleteMediaPick(List<ImageMedia> list);

        void startCrop(ImageMedia media,int position);
    }

    interface Presenter extends BasePresenter {
        void loadMedia(String bucketId);

        /**
         * Sets isSelected on each ImageMedia in mediaList according to whether its path appears
         * among selectedMedia.
         */
        void resetSelectedMedia(List<ImageMedia> mediaList, List<ImageMedia> selectedMedia);
    }
}
