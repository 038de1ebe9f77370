/*
 * Adds no members; it reuses every field and accessor of BaseOperationPlanProcessResp.
 */
package com.quavanor.nh.ddxf.option.output.project;

public class AddOperationPlanProcessResp extends BaseOperationPlanProcessResp{

}
