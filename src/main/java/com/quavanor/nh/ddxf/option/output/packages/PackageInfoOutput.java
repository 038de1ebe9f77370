package com.quavanor.nh.ddxf.option.output.packages;

import java.io.Serializable;

/**
 * Has no fields or methods, so every instance is stateless and all instances carry identical
 * content.
 */
public class PackageInfoOutput implements Serializable {
}
