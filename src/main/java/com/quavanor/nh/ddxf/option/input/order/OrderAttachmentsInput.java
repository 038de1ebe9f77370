/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class OrderAttachmentsInput implements Serializable {
}
