package com.quavanor.nh.ddxf.pojo.user;

import java.io.Serializable;

public class UserConfig implements Serializable {
}
