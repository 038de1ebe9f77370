/*
 * Pairs a node code with a node name in two public fields, with no accessors.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import java.io.Serializable;

public class WorkFlowNode implements Serializable {
    public String nodeCode;
    public String nodeName;
}
