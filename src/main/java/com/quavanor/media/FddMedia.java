/*
 * Process-wide entry point for launching media picking and preview screens and for reading their
 * result. One instance, created on first get() by the holder class, keeps the current
 * FddMediaConfig. Each preview method writes a view mode into that config before starting the
 * target activity, so the launched screen can read the mode back through get().getMediaConfig().
 * The selected items, start position and album id travel as intent extras under the EXTRA_ keys,
 * and getResult pulls the chosen list out of the returned intent.
 */
package com.quavanor.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quavanor.media.model.ImageMedia;

import java.util.ArrayList;
import java.util.List;

public class FddMedia {
    public static final String EXTRA_ALBUM_ID ="com.quavanor.media.album_id";
    public static final String EXTRA_SELECTED_MEDIAS = "com.quavanor.media.selected_medias";
    public static final String EXTRA_START_POSITION = "com.quavanor.media.start_position";

    public static final String EXTRA_RESULT = "com.quavanor.media.result";
    public static final String EXTRA_COMPLETE = "com.quavanor.media.complete";
    private static final String EXTRA_PREFIX = "com.quavanor.media";
    /**
     * Shared by every caller of get(). It stays null until with(), the Context preview or
     * previewDelete sets it.
     */
    private FddMediaConfig mMediaConfig;

    private FddMedia() {

    }

    /**
     * Holder idiom: the instance is built once, during class initialisation on the first get(),
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final FddMedia sFddMedia = new FddMedia();
    }

    public static FddMedia get() {
        return SingletonHolder.sFddMedia;
    }



    /**
     * Replaces the shared config for all later callers. It returns this so calls can chain, e.g.
     * FddMedia.get().with(config).start(activity, target, code).
     */
    public FddMedia with(FddMediaConfig config) {
        mMediaConfig = config;
        return this;
    }


    public FddMediaConfig getMediaConfig(){
        return mMediaConfig;
    }

    /**
     * Puts no extras on the intent, so the shared config set through with() is the only setting
     * this launch carries.
     */
    public void start(Activity activity, Class<?> targetClass, int requestCode) {
        activity.startActivityForResult(new Intent(activity, targetClass), requestCode);
    }


    /**
     * Unlike the Context and Activity variants, this method does not create a config when none is
     * set. with() must run first, otherwise getMediaConfig() returns null and setViewMode throws a
     * NullPointerException.
     */
    public void preview(Fragment fragment, Class<?> targetClass, ArrayList<ImageMedia> selectMedias, int position, @NonNull String albumId, int requestCode) {
        FddMedia.get().getMediaConfig().setViewMode(FddMediaConfig.MODE_EDIT);

        Intent intent = new Intent(fragment.getContext(), targetClass);
        intent.putExtra(FddMedia.EXTRA_SELECTED_MEDIAS, selectMedias);
        intent.putExtra(FddMedia.EXTRA_START_POSITION, position);
        intent.putExtra(FddMedia.EXTRA_ALBUM_ID, albumId);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Has the same precondition as preview with an album id: a config must already be set. Only
     * the selection list is passed, with no start position or album id.
     */
    public void previewEdit(Fragment fragment, Class<?> targetClass, ArrayList<ImageMedia> selectMedias, int requestCode) {
        FddMedia.get().getMediaConfig().setViewMode(FddMediaConfig.MODE_PREVIEW_EDIT);

        Intent intent = new Intent(fragment.getContext(), targetClass);
        intent.putExtra(FddMedia.EXTRA_SELECTED_MEDIAS, selectMedias);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Creates a preview-mode config when none exists, then sets MODE_PREVIEW in every case,
     * overwriting the view mode of any config that was already set. It uses startActivity, so no
     * result returns to the caller.
     */
    public void preview(Context context, Class<?> targetClass, ArrayList<? extends ImageMedia> selectMedias, int position) {
        if (FddMedia.get().getMediaConfig()==null){
            FddMedia.get().with(new FddMediaConfig(FddMediaConfig.MODE_PREVIEW));
        }
        FddMedia.get().getMediaConfig().setViewMode(FddMediaConfig.MODE_PREVIEW);
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(FddMedia.EXTRA_SELECTED_MEDIAS, selectMedias);
        intent.putExtra(FddMedia.EXTRA_START_POSITION, position);

        context.startActivity(intent);
    }
    /**
     * Behaves like the Context preview but uses delete mode, and starts the activity for a result
     * that comes back through the activity's onActivityResult with requestCode.
     */
    public void previewDelete(Activity activity, Class<?> targetClass, ArrayList<? extends ImageMedia> selectMedias, int position,int requestCode) {
        if (FddMedia.get().getMediaConfig()==null){
            FddMedia.get().with(new FddMediaConfig(FddMediaConfig.MODE_PREVIEW_DELETE));
        }
        FddMedia.get().getMediaConfig().setViewMode(FddMediaConfig.MODE_PREVIEW_DELETE);
        Intent intent = new Intent(activity, targetClass);
        intent.putExtra(FddMedia.EXTRA_SELECTED_MEDIAS, selectMedias);
        intent.putExtra(FddMedia.EXTRA_START_POSITION, position);


        activity.startActivityForResult(intent, requestCode);
    }



    /**
     * Returns null both for a null intent and for an intent that carries no EXTRA_RESULT list.
     */
    public ArrayList<ImageMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<ImageMedia> arrayList = data.getParcelableArrayListExtra(EXTRA_RESULT);

        return arrayList;
    }



    /**
     * 当前加载的所有图片选择完成回调接口
     * 多图模式使用
     */
    public interface OnCompleteMediaPickListener {
        void onComplete(List<ImageMedia> list);
    }


}
