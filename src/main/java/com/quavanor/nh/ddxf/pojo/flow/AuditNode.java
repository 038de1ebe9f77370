/*
 * A serializable audit node record that declares no fields of its own.
 */
package com.quavanor.nh.ddxf.pojo.flow;

import java.io.Serializable;

public class AuditNode implements Serializable {
}
