/*
 * Mutable holder for one search category used by SearchBar: a display name, the value reported to
 * onSearch, an input type, a hint and a maximum length. An input type or maximum length of 0 makes
 * SearchBar keep plain text or the existing length limit.
 */
package com.quavanor.mobile.widget.search;

/**
 *
 * 搜索类型项
 */

public class TypeOption {
    private String typeOptionName;
    /**
     * Passed as typeValue to SearchBarListener.onSearch when this option is active.
     */
    private int typeOptionValue;
    private int inputType;
    private String searchHint;
    private int maxLength;

    public String getTypeOptionName() {
        return typeOptionName;
    }

    public void setTypeOptionName(String typeOptionName) {
        this.typeOptionName = typeOptionName;
    }

    public int getTypeOptionValue() {
        return typeOptionValue;
    }

    public void setTypeOptionValue(int typeOptionValue) {
        this.typeOptionValue = typeOptionValue;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
