/*
 * Holds one sketch page: its drawn strokes, placed photos, strokes kept for redo, a background
 * bitmap and a thumbnail bitmap, both null until set.
 */
package com.quavanor.feedback.api.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class SketchData {
    //绘制记录
    public List<StrokeRecord> strokeRecordList = new ArrayList<StrokeRecord>();
    //图片记录
    public List<PhotoRecord> photoRecordList = new ArrayList<PhotoRecord>();
    //绘制重做记录
    public List<StrokeRecord> strokeRedoList = new ArrayList<StrokeRecord>();
    //背景图
    public Bitmap backgroundBM = null;
    public Bitmap thumbnailBM = null;
}
