/*
 * Builds the comma-separated pay-mode text that FddOrder.payModes holds, adding modes in call
 * order.
 */
package com.quavanor.fddpay.common;

/**
 * The pay modes of a payment, joined as "0,1,14" for FddOrder.payModes.
 */
public class FddPayChannel {

    public static class Builder {
        private final StringBuilder mModes = new StringBuilder();

        public Builder add(String payMode) {
            // A comma goes only between modes, so add("0").add("1").add("14") builds "0,1,14" and
            // no modes builds "".
            if (mModes.length() > 0) {
                mModes.append(',');
            }
            mModes.append(payMode);
            return this;
        }

        public String build() {
            return mModes.toString();
        }
    }
}
