/*
 * Fluent holder of SDK start-up options; setters return this so calls can be chained.
 */
package com.prinonia.tim.config;

/**
 * Settings the IM kit starts with: whether the SDK prints its log.
 */
public class TUIKitConfigs {

    /**
     * false unless it is set.
     */
    private boolean enableLogPrint;

    public boolean isEnableLogPrint() {
        return enableLogPrint;
    }

    public TUIKitConfigs setEnableLogPrint(boolean enableLogPrint) {
        this.enableLogPrint = enableLogPrint;
        return this;
    }
}
