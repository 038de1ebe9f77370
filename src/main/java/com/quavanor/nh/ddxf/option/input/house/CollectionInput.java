/*
 * Describes a collection request made of an action code, a collection type code and an array of
 * business ids.
 */
package com.quavanor.nh.ddxf.option.input.house;

import java.io.Serializable;

public class CollectionInput implements Serializable {

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int action;
    /**
     * setBusinessIds keeps the array reference as given and getBusinessIds returns it as-is, so
     * edits to the array are shared. It is null when never set, and each id must fit in int range.
     */
    private int[] businessIds;
    private int collectionType;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public int[] getBusinessIds() {
        return businessIds;
    }

    public void setBusinessIds(int[] businessIds) {
        this.businessIds = businessIds;
    }
}
