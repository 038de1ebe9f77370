/*
 * Reuses every CityOperationPlan field unchanged as a serializable list entry.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.CityOperationPlan;

import java.io.Serializable;

public class CityOperationPlanListOutput extends CityOperationPlan implements Serializable {

}
