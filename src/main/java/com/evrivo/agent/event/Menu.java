/*
 * Tree node for a menu or filter option, whose setters mostly return this so they can be chained.
 * Its id is a dash-separated path, and getPId and getType derive the parent id and the level from
 * it when those were not set, storing the result in the field. isUnLimited treats the value -1, 0
 * or anything starting with 999999 as an unlimited or unselected choice.
 */
package com.evrivo.agent.event;

import java.util.ArrayList;
import java.util.List;

public class Menu {

  private String id;

  /**
   * -1 means not set; getPId then derives the parent from id.
   */
  private String pId = "-1";

  private String name;

  boolean isMenu;

  private int depth;

  private boolean multiple = false;

  /**
   * -1 means not set; getType then derives the level from the dashes in id.
   */
  private int type = -1;

  private List<Menu> submenus;

  private String key = "";

  private String value = "";

  /**
   * 0 请选择  -1 不限
   */
  public boolean isUnLimited() {
    // value must not be null here, since startsWith is called on it and would throw
    // NullPointerException.
    return "-1".equals(value) || "0".equals(value) || value.startsWith("999999");
  }

  private String parentName = "";

  public String getId() {
    return id;
  }

  public Menu setId(String id) {
    this.id = id;
    return this;
  }

  public String getPId() {
    // Example: id "1-2-3" splits into three parts and all but the last are rejoined, so pId
    // becomes "1-2"; id "5" has one part and gives "0"; a null id leaves "-1". The result is
    // stored, so a later setId does not change it.
    if (pId.equalsIgnoreCase("-1") && id != null) {
      String[] ss = id.split("-");
      if (ss.length > 1) {
        String s = "";
        for (int i = 0; i < ss.length - 1 ; i++) {
          s += ss[i];
          if (i != ss.length - 2) {
            s += "-";
          }
        }
        pId = s;
      } else {
        pId = "0";
      }
    }
    return pId;
  }

  public Menu setPId(String pId) {
    this.pId = pId;
    return this;
  }


  public String getName() {
    return name;
  }

  public Menu setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * The isMenu field is ignored. This uses getType, so an unset type is resolved from id before
   * it is compared with depth.
   */
  public boolean isMenu() {
    // Example: id "1-2" with depth 3 gives type 1, which is below 3, so this returns true.
    return getType() < depth;
  }

  public int getDepth() {
    return depth;
  }

  public Menu setDepth(int depth) {
    this.depth = depth;
    return this;
  }

  public boolean isMultiple() {
    return multiple;
  }

  public Menu setIsMultiple(boolean multiple) {
    this.multiple = multiple;
    return this;
  }

  /**
   * Creates and keeps an empty list on first call, so callers never get null and can add to the
   * returned list directly.
   */
  public List<Menu> getSubmenus() {
    if (submenus == null)
      submenus = new ArrayList<>();

    return submenus;
  }

  public Menu setSubmenus(List<Menu> submenus) {
    this.submenus = submenus;
    return this;
  }

  public int getType() {
    if (type == -1) {
      // Example: id "1-2-3" gives 2 and an id with no dash gives 0. id must be non-null here, and
      // the result is stored, so a later setId does not change it.
      type = id.split("-").length - 1;
    }
    return type;
  }

  public Menu setType(int type) {
    this.type = type;
    return this;
  }

  public String getKey() {
    return key;
  }

  public Menu setKey(String key) {
    this.key = key;
    return this;
  }

  public String getValue() {
    return value;
  }

  public Menu setValue(String value) {
    this.value = value;
    return this;
  }

  public String getParentName() {
    return parentName;
  }

  public Menu setParentName(String parentName) {
    this.parentName = parentName;
    return this;
  }

  private String lat;
  private String lng;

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

  private Object tag = null;

  public Object getTag() {
    return tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }
}
