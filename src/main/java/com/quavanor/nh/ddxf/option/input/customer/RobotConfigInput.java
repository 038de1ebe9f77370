/*
 * Reuses RobotConfig as a serializable input type and adds only a fixed serialization version id.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import com.quavanor.nh.ddxf.pojo.customer.RobotConfig;

import java.io.Serializable;

public class RobotConfigInput extends RobotConfig implements Serializable {
    private static final long serialVersionUID = 4127433175334439888L;
}
