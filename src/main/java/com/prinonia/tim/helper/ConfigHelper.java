/*
 * Builds a fresh TUIKitConfigs on every call, with the SDK's log printing turned off.
 */
package com.prinonia.tim.helper;

import com.prinonia.tim.config.TUIKitConfigs;

/**
 * The app's IM kit settings.
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return new TUIKitConfigs().setEnableLogPrint(false);
    }
}
