/*
 * Declares no members of its own. It has exactly the fields and methods it inherits from
 * OperationPlanOutput, plus the Serializable marker.
 */
package com.evrivo.project.entity.output;

import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;

import java.io.Serializable;

public class ProjectPlanListBaseOutput extends OperationPlanOutput implements Serializable {
}
