/*
 * Serializable holder for a single package name, which is null until setPackageName is called.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;

public class PackageListInfo implements Serializable {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
