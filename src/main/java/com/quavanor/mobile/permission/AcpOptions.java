/*
 * Holds the permission list for Acp, built through Builder. Without setPermissions the list is
 * empty, and Acp then reports granted at once. The array passed in is kept as given, so later
 * changes to it show through.
 */
package com.quavanor.mobile.permission;

/**
 * The runtime permissions one request asks for.
 */
public class AcpOptions {

    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mPermissions = builder.mPermissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
