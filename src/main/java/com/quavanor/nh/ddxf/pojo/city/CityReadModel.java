/*
 * A serializable city record that declares no fields of its own.
 */
package com.quavanor.nh.ddxf.pojo.city;

import java.io.Serializable;

public class CityReadModel implements Serializable {
}
