/*
 * Adds nothing to the user configuration it extends except Serializable and a fixed serial version
 * id.
 */
package com.quavanor.nh.ddxf.option.output.user;

import com.quavanor.nh.ddxf.pojo.user.UserConfig;

import java.io.Serializable;

public class UserConfigOutput extends UserConfig implements Serializable {


    private static final long serialVersionUID = -5083752379680103365L;
}
