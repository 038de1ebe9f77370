/*
 * Gives each bank channel its number as text, read through value(); the numbers are not
 * consecutive and start at 7.
 */
package com.quavanor.fddpay.common.network;

/**
 * Bank channel numbers of the gateway's channel order (bankChannelSequence).
 */
public enum BankChannel {
    alipay1("7"),
    wechat("8"),
    bill99("9"),
    yinjiaPay("10"),
    llpay("11"),
    allinpay("14");

    private final String mValue;

    BankChannel(String value) {
        mValue = value;
    }

    public String value() {
        return mValue;
    }
}
