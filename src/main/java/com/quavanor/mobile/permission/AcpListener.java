/*
 * Receives Acp's answer: onGranted when nothing is missing, otherwise onDenied with the refused
 * permissions.
 */
package com.quavanor.mobile.permission;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
