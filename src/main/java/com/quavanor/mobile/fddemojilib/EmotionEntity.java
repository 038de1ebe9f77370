/*
 * A small value holding an emoji code, an asset source and a delete flag. The code is set only by
 * the factory, while the source and the flag stay changeable.
 */
package com.quavanor.mobile.fddemojilib;

/**
 * One emoji: its code in text (e.g. "[微笑]") and its image in the assets; the delete key is an
 * entry with the delete flag.
 */
public class EmotionEntity {

    private String code;
    private String source;
    private boolean delete;

    /**
     * The factory leaves the delete flag false, so the delete key needs setDelete(true)
     * afterwards.
     */
    public static EmotionEntity fromAssert(String code, String source) {
        EmotionEntity entity = new EmotionEntity();
        entity.code = code;
        entity.source = source;
        return entity;
    }

    public String getCode() {
        return code;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
