/*
 * Uses every PackageInfo field as request input and adds only its own serialVersionUID.
 */
package com.quavanor.nh.ddxf.option.input.packages;

import com.quavanor.nh.ddxf.pojo.packages.PackageInfo;

import java.io.Serializable;

public class PackageInfoInput extends PackageInfo implements Serializable {

    private static final long serialVersionUID = 2235985614082511031L;
}
