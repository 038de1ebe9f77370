/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.quavanor.nh.ddxf.option.output.user;

import java.io.Serializable;

public class UserInfoOutput implements Serializable {
}
