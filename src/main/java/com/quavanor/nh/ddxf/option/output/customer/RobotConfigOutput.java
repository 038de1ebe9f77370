/*
 * Serializable output type that adds only its own serialization id to RobotConfig.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.nh.ddxf.pojo.customer.RobotConfig;

import java.io.Serializable;

public class RobotConfigOutput extends RobotConfig implements Serializable {
	private static final long serialVersionUID = 4127433175334439888L;
}
