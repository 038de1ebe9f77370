/*
 * Loads media for a view. loadMedia takes the view's ContentResolver and asks the FddMediaManager
 * singleton to load the bucket; the result comes back through a callback that passes it to the
 * view's showMedia. resetSelectedMedia rewrites the isSelected flag of each ImageMedia in a list
 * from a second list of selected media. The callbacks reach the presenter only through weak
 * references.
 */
package com.quavanor.media.presenter;

import android.content.ContentResolver;
import android.text.TextUtils;

import com.quavanor.media.FddMediaManager;
import com.quavanor.media.model.Album;
import com.quavanor.media.model.BaseMedia;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.media.task.IAlbumCallback;
import com.quavanor.media.task.IMediaCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class FddMediaPresenter implements FddMediaContract.Presenter {
    private FddMediaContract.View mView;
    private LoadMediaCallback mLoadMediaCallback;
    private LoadAlbumCallback mLoadAlbumCallback;

    public FddMediaPresenter(FddMediaContract.View view) {
        this.mView = view;
        this.mLoadMediaCallback = new LoadMediaCallback(this);
        this.mLoadAlbumCallback = new LoadAlbumCallback(this);
    }

    @Override
    public void loadMedia(String bucketId) {
        ContentResolver cr = mView.getAppContentResolver();
        // Without a resolver nothing is loaded and the view is never called back.
        if(cr == null) return;
        FddMediaManager.getInstance().loadMedia(cr, bucketId, mLoadMediaCallback);
    }

    @Override
    public void resetSelectedMedia(List<ImageMedia> mediaList, List<ImageMedia> selectedMedia) {

        // A null list on either side leaves every flag as it was.
        if(mediaList == null){
            return;
        }
        if (selectedMedia == null){
            return;
        }
        // All selected paths joined together; a media is selected if its path occurs in this string
        StringBuilder builder = new StringBuilder();
        // Entries that are not ImageMedia, or that have an empty path, add nothing to the joined
        // string.
        for(BaseMedia selected : selectedMedia){
            if(!(selected instanceof ImageMedia)) {
                continue;
            }
            if(!TextUtils.isEmpty(selected.path)) {
                builder.append(selected.path);
            }
        }
        String selectedStr = builder.toString();
        // Example: selected paths /x/a.jpg and /x/b.jpg join into /x/a.jpg/x/b.jpg, so an entry
        // with path /x/b.jpg is set selected and one with /x/c.jpg is cleared; entries with empty
        // paths are always cleared.
        for (BaseMedia media :  mediaList) {
            if(!(media instanceof ImageMedia)) {
                continue;
            }
            if(!TextUtils.isEmpty(media.path) && selectedStr.contains(media.path)){
                ((ImageMedia)media).isSelected = true;
            }else{
                ((ImageMedia)media).isSelected = false;
            }
        }
    }

    /**
     * Holds the presenter weakly, so a pending load does not keep it or its view alive; once the
     * presenter has been collected, delivered results are dropped.
     */
    private static class LoadMediaCallback implements IMediaCallback<ImageMedia> {
        private WeakReference<FddMediaPresenter> weakReference;

        LoadMediaCallback(FddMediaPresenter presenter) {
            weakReference = new WeakReference<>(presenter);
        }

        private FddMediaPresenter get() {
            return weakReference.get();
        }

        @Override
        public void deliverMedias(List<ImageMedia> result) {
            FddMediaPresenter presenter = get();
            if (presenter == null) return;
            presenter.mView.showMedia(result);
        }
    }

    private static class LoadAlbumCallback implements IAlbumCallback<Album> {
        private WeakReference<FddMediaPresenter> weakReference;

        public LoadAlbumCallback(FddMediaPresenter presenter) {
            weakReference = new WeakReference<>(presenter);
        }

        private FddMediaPresenter get() {
            return weakReference.get();
        }

        @Override
        public void deliverAlbum(List<Album> result) {
            FddMediaPresenter presenter = get();
            if (presenter == null) return;
            presenter.mView.showAlbum(result);
        }
    }

}
