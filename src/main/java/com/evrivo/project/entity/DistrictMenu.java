/*
 * A tree node for menu items whose hyphen-separated id encodes its ancestry. The parent id and the
 * level (type) are worked out from the id on first read when they are not set explicitly, and then
 * cached in their fields. isMenu compares that level with depth, and getSubmenus creates its list
 * on first access. Most setters return this so that nodes can be built by chaining.
 */
package com.evrivo.project.entity;

import java.util.ArrayList;
import java.util.List;

public class DistrictMenu {

    private String id;
    /**
     * The value -1 marks the parent id as not yet worked out; getPId replaces it on its first
     * call.
     */
    private String pId = "-1";
    private String name;
    private List<DistrictMenu> submenus;
    /**
     * The value -1 means the level is not set, and getType then computes it from the id.
     */
    private int type = -1;
    private int depth;
    private String parentName = "";
    private boolean multiple = false;
    private String key = "";
    private String value = "";
    private String lat;
    private String lng;
    boolean isMenu;
    private Object tag = null;

    public String getId() {
        return id;
    }

    public DistrictMenu setId(String id) {
        this.id = id;
        return this;
    }

    public String getPId() {
        // For id 1-23-456 the segments are 1, 23 and 456, so the parent becomes 1-23; an id with
        // no hyphen, such as 12, gets parent 0. If id is null the parent stays -1, and an explicit
        // -1 passed to setPId is treated as unset and recomputed.
        if (pId.equalsIgnoreCase("-1") && id != null) {
            String[] segments = id.split("-");
            if (segments.length > 1) {
                String p = "";
                // parent id: every segment but the last, joined with "-"
                for (int i = 0; i < segments.length - 1; i++) {
                    p += segments[i];
                    if (i != segments.length - 2) {
                        p += "-";
                    }
                }
                pId = p;
            } else {
                pId = "0";
            }
        }
        return pId;
    }

    public DistrictMenu setPId(String pId) {
        this.pId = pId;
        return this;
    }

    public String getName() {
        return name;
    }

    public DistrictMenu setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * With depth 3, an id of 1-23 (level 1) is a menu, while 1-23-456-7 (level 3) is not.
     */
    public boolean isMenu() {
        // Uses getType, so a type never set is derived from the id before comparing with depth.
        return getType() < depth;
    }

    public int getDepth() {
        return depth;
    }

    public DistrictMenu setDepth(int depth) {
        this.depth = depth;
        return this;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public DistrictMenu setIsMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    /**
     * Never returns null: a missing list, even one cleared with setSubmenus(null), is replaced by
     * a new empty list that later calls share.
     */
    public List<DistrictMenu> getSubmenus() {
        if (submenus == null)
            submenus = new ArrayList<>();
        return submenus;
    }

    public DistrictMenu setSubmenus(List<DistrictMenu> submenus) {
        this.submenus = submenus;
        return this;
    }

    /**
     * The level is the hyphen count, so 12 gives 0 and 12-34-56 gives 2. The id must be set
     * because it is split without a null check, and the result is cached, so changing the id later
     * does not change the type.
     */
    public int getType() {
        if (type == -1)
            type = id.split("-").length - 1;
        return type;
    }

    public DistrictMenu setType(int type) {
        this.type = type;
        return this;
    }

    public String getKey() {
        return key;
    }

    public DistrictMenu setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public DistrictMenu setValue(String value) {
        this.value = value;
        return this;
    }

    public String getParentName() {
        return parentName;
    }

    public DistrictMenu setParentName(String parentName) {
        this.parentName = parentName;
        return this;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Values of -1, 0, or anything starting with 999999 (for example 9999990) count as unlimited;
     * value must be non-null because startsWith is called on it.
     */
    public boolean isUnLimited(){
        return "-1".equals(value) ||"0".equals(value) || value.startsWith("999999");
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
