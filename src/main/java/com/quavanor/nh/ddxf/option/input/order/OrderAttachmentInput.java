/*
 * A Serializable type with no fields, so its instances carry no data.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class OrderAttachmentInput implements Serializable {
}
