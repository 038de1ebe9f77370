/*
 * Serializable permission result: an int index type and a list of UserPermissionVo resources. The
 * getter returns the same list instance that was set, so changes to that list show through.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;
import java.util.List;

public class UserPermissionOutput implements Serializable{
    private int indexType;
    /**
     * Null until set; no empty-list default is supplied.
     */
    private List<UserPermissionVo> userResourceList;

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public List<UserPermissionVo> getUserResourceList() {
        return userResourceList;
    }

    public void setUserResourceList(List<UserPermissionVo> userResourceList) {
        this.userResourceList = userResourceList;
    }
}
