/*
 * A serializable house record that declares no fields of its own.
 */
package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

public class IntentionHouseResouse implements Serializable {
}
