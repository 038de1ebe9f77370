package com.quavanor.mobile.event;

/**
 * Posted when ARouter finds no page for a path; the main screen shows a toast for it.
 */
public class LostNavEvent {
}
