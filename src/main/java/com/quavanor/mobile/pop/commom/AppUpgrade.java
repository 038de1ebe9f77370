package com.quavanor.mobile.pop.commom;

/**
 * The answer of the version check (/app/ddxf/app/upgrade), with VersionUpgrade's fields; an empty
 * one is also posted on the EventBus to refresh the "new version" red dot.
 */
public class AppUpgrade extends VersionUpgrade {
}
