/*
 * Serializable output type that adds nothing to Message beyond its own serialization id.
 */
package com.quavanor.nh.ddxf.option.output.circle;

import com.quavanor.nh.ddxf.pojo.circle.Message;

import java.io.Serializable;

public class MessageOutput extends Message implements Serializable {

    private static final long serialVersionUID = -3693458021116782951L;
}
