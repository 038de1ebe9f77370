/*
 * Serializable type with no fields, so instances hold no data.
 */
package com.quavanor.nh.ddxf.pojo.staff;

import java.io.Serializable;

public class StaffConfig implements Serializable {
}
