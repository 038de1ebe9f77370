/*
 * Entry in a menu grid: an icon resource, a name, a tag of any type, a new marker, an availability
 * flag and a message count. Only the third constructor sets availability; the other constructors
 * leave it true, and isNew always starts false.
 */
package com.quavanor.mobile.entities;

public class MoreItem {
    private int iconResId;
    private String name;
    private Object itemTag;
    private boolean isNew;
    /**
     * Defaults to true, so every constructor except the boolean one leaves the item available.
     */
    private boolean isAvailable = true;
    private int msgNum;

    /**
     * The int tag is boxed into the Object field; msgNum starts at 0.
     */
    public MoreItem(int iconResId, String name, int itemTag) {
        this.iconResId = iconResId;
        this.name = name;
        this.itemTag = itemTag;
    }

    public MoreItem(int iconResId, String name, Object itemTag, int msgNum) {
        this.iconResId = iconResId;
        this.name = name;
        this.itemTag = itemTag;
        this.msgNum = msgNum;
    }

    public MoreItem(int iconResId, String name, Object itemTag, boolean isAvailable) {
        this.iconResId = iconResId;
        this.name = name;
        this.itemTag = itemTag;
        this.isAvailable = isAvailable;
    }

    /**
     * Tag-only item: the icon is 0 and the name is null until they are set.
     */
    public MoreItem(Object itemTag) {
        this.itemTag = itemTag;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getItemTag() {
        return itemTag;
    }

    public void setItemTag(Object itemTag) {
        this.itemTag = itemTag;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
