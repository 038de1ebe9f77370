/*
 * Settings for a media pick session. It holds a selection mode fixed at construction, a camera
 * flag, a max count, crop options, and a view mode that setViewMode changes later. Each is* check
 * tests one stored code for equality, so at most one mode check and one view-mode check is true at
 * a time.
 */
package com.quavanor.media;

import com.quavanor.media.crop.impl.FddCrop;

public class FddMediaConfig{
    public final static int DEFAULT_MAX_COUNT = 9;

    /**
     * 单选模式
     */
    public final static int MODE_SINGLE_CHOICE = 1;
    /**
     * Equals 2. Codes 1 to 3 are tested against mode, and codes 4 to 7 against viewMode.
     */
    public final static int MODE_MULTI_CHOICE = 1 <<1;
    public final static int MODE_VIDEO = 3;
    public final static int MODE_PREVIEW_EDIT = 4;
    public final static int MODE_EDIT = 5;
    public final static int MODE_PREVIEW = 6;
    public final static int MODE_PREVIEW_DELETE = 7;
    private int mode;
    private boolean needCamera;
    private int maxCount;
    /**
     * Starts at 0, which matches no MODE_ constant, so every view-mode check is false until
     * setViewMode runs.
     */
    private int viewMode;

    public void setViewMode(int viewMode){
        this.viewMode = viewMode;
    }
    private FddCrop.FddCropOptions cropOptions;

    /**
     * Sets only mode. maxCount stays 0 because DEFAULT_MAX_COUNT is not applied here, needCamera
     * stays false and cropOptions stays null.
     */
    public FddMediaConfig(int mode){
        this.mode = mode;
    }
    private FddMediaConfig(Builder builder) {
        mode = builder.mode;
        needCamera = builder.needCamera;
        // Non-positive counts fall back to 9. Calling maxCount(0), or never calling maxCount,
        // gives 9, while maxCount(3) gives 3.
        maxCount = builder.maxCount > 0 ? builder.maxCount : DEFAULT_MAX_COUNT;
        cropOptions = builder.cropOptions;

    }

    public FddCrop.FddCropOptions getCropOptions() {
        return cropOptions;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isModeSingleChoice() {
        return mode == MODE_SINGLE_CHOICE;
    }

    public boolean isModeMultiChoice() {
        return mode == MODE_MULTI_CHOICE;
    }

    public boolean isModeVideo() {
        return mode == MODE_VIDEO;
    }
    public boolean isNeedCamera() {
        return needCamera;
    }

    public boolean isPreviewEdit() {
        return viewMode == MODE_PREVIEW_EDIT;
    }

    public boolean isPreview() {
        return viewMode == MODE_PREVIEW;
    }
    public boolean isEdit(){
        return viewMode == MODE_EDIT;
    }
    public boolean isPreviewDelete(){
        return viewMode == MODE_PREVIEW_DELETE;
    }

    /**
     * Fields left unset keep Java defaults: mode 0 matches none of the mode checks, needCamera is
     * false and cropOptions is null.
     */
    public static class Builder {

        private int mode;
        private boolean needCamera;
        private int maxCount;
        private FddCrop.FddCropOptions cropOptions;



        public Builder withOptions(FddCrop.FddCropOptions options) {
            this.cropOptions = options;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder maxCount(int count) {
            this.maxCount = count;
            return this;
        }


        public FddMediaConfig build() {
            return new FddMediaConfig(this);
        }
    }

}
