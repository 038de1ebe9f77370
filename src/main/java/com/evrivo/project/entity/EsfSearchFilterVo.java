/*
 * Describes one node of a filter tree that Gson fills from JSON. The SerializedName keys map the
 * server fields, and subFilterItems nests child nodes of this same class, so a group and its
 * options share one type. The last three fields hold state that changes only through their setters
 * or matching JSON keys. getFilterSValue reduces the two value fields to one string. clone copies
 * a node shallowly, so a clone shares its child list and extra data with the original.
 */
package com.evrivo.project.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EsfSearchFilterVo implements Cloneable, Serializable {
    @SerializedName("filterGroupStyle")
    private int filterGroupStyle;
    @SerializedName("filterItemStyle")
    private int filterItemStyle;
    /**
     * The JSON key subFilterItems fills this field, and each child is again an EsfSearchFilterVo,
     * so nesting has no fixed depth; it stays null when the key is absent.
     */
    @SerializedName("subFilterItems")
    private List<EsfSearchFilterVo> subItems;
    @SerializedName("filterKey")
    private String filterKey;
    @SerializedName("name")
    private String name;
    /**
     * This is a boxed Long, so it is null when no number was sent; getFilterSValue falls back to
     * it when filterSValue is empty.
     */
    @SerializedName("filterValue")
    private Long filterValue;
    @SerializedName("filterSValue")
    private String filterSValue;
    /**
     * This Boolean can be null; unboxing a null result of getMultiple into a boolean throws
     * NullPointerException.
     */
    @SerializedName("multiple")
    private Boolean multiple;
    @SerializedName("additionalField")
    private FilterItemAdditionalVo additionalField;

    /**
     * These three fields have no SerializedName, so Gson matches them by field name; the public
     * no-arg constructor lets their initial values below take effect.
     */
    private int height;
    private boolean selected = false;
    /**
     * Nothing in this class derives this count from subItems; it changes only through
     * setSelectedChildCount, so callers must keep it in step with the children's selected flags.
     */
    private int selectedChildCount = 0;

    public EsfSearchFilterVo() {
    }

    /**
     * Returns filterSValue when it is neither null nor empty, otherwise filterValue as text,
     * otherwise an empty string, so it never returns null; for example filterSValue "" with
     * filterValue 25 gives "25".
     */
    public String getFilterSValue() {
        return !TextUtils.isEmpty(filterSValue) ? filterSValue : (filterValue != null ? filterValue.toString() : "");
    }

    /**
     * Stores the text as given; a null or empty value here makes getFilterSValue fall back to
     * filterValue.
     */
    public void setFilterSValue(String filterSValue) {
        this.filterSValue = filterSValue;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFilterGroupStyle() {
        return filterGroupStyle;
    }

    public void setFilterGroupStyle(int filterGroupStyle) {
        this.filterGroupStyle = filterGroupStyle;
    }

    public int getFilterItemStyle() {
        return filterItemStyle;
    }

    public void setFilterItemStyle(int filterItemStyle) {
        this.filterItemStyle = filterItemStyle;
    }

    public List<EsfSearchFilterVo> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<EsfSearchFilterVo> subItems) {
        this.subItems = subItems;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public Long getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(Long filterValue) {
        this.filterValue = filterValue;
    }

    public Boolean getMultiple() {
        return multiple;
    }

    public void setMultiple(Boolean multiple) {
        this.multiple = multiple;
    }

    public FilterItemAdditionalVo getAdditionalField() {
        return additionalField;
    }

    public void setAdditionalField(FilterItemAdditionalVo additionalField) {
        this.additionalField = additionalField;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedChildCount() {
        return selectedChildCount;
    }

    public void setSelectedChildCount(int selectedChildCount) {
        this.selectedChildCount = selectedChildCount;
    }

    /**
     * Object.clone makes a shallow copy: the primitive fields are copied, but subItems and
     * additionalField are the same objects, so changing a child's selection through the clone also
     * changes it in the original.
     */
    public EsfSearchFilterVo clone() throws CloneNotSupportedException {
        return (EsfSearchFilterVo) super.clone();
    }

    /**
     * Holds extra data for a filter option: a description plus a min and max range with captions;
     * min and max are boxed and stay null when absent.
     */
    public static class FilterItemAdditionalVo implements Cloneable, Serializable {

        @SerializedName("desc")
        private String desc;
        @SerializedName("min")
        private Integer min;
        @SerializedName("max")
        private Integer max;
        @SerializedName("minDesc")
        private String minDesc;
        @SerializedName("maxDesc")
        private String maxDesc;

        public FilterItemAdditionalVo() {
        }

        public String getDesc() {
            return this.desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Integer getMin() {
            return this.min;
        }

        public void setMin(Integer min) {
            this.min = min;
        }

        public Integer getMax() {
            return this.max;
        }

        public void setMax(Integer max) {
            this.max = max;
        }

        public String getMinDesc() {
            return this.minDesc;
        }

        public void setMinDesc(String minDesc) {
            this.minDesc = minDesc;
        }

        public String getMaxDesc() {
            return this.maxDesc;
        }

        public void setMaxDesc(String maxDesc) {
            this.maxDesc = maxDesc;
        }

        /**
         * Makes a shallow copy; every field is a String or Integer, which are immutable, so the
         * copy never changes with the original.
         */
        public FilterItemAdditionalVo clone() throws CloneNotSupportedException {
            return (FilterItemAdditionalVo) super.clone();
        }
    }
}
