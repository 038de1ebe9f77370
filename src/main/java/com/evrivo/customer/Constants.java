/*
 * Holds app-wide constant strings: the app's cache directory path, two key names, a relative data
 * file path, a salt value and an app id.
 */
package com.evrivo.customer;

import com.quavanor.mobile.app.BaseApplication;

/**
 * 存放应用的常量，如缓存数据目录等
 */
public class Constants {

    /**
     * Computed once, when the class is initialised, so the application object must already be
     * available then; anything that initialises this class earlier fails here.
     */
    public static final String CACHE_PATH =
            BaseApplication.getApplication().getCacheDir().getPath();//缓存目录

    /**
     * 加密盐
     */
    public static final String SALT = "YOUR_SALT";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_STATUS = "status";

    public static final String ROLE_MODULE_PATH = "/role_module.data";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

}
