/*
 * Public fields for a video's duration, size, path and thumbnail path.
 */
package com.quavanor.mobile.event;

public class SelectVideoEvent {
    public long duration;
    public long size;
    public String path;
    public String thumbPath;

}
